/*
 * Immutable value holding an id, creation timestamp, like counter, liked and reported flags, one
 * image attachment and a user.
 */
package privario

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.user.UserDomainModel

data class PrivaRioDomainModel(
    val id: Int,
    val createdAtTimestamp: Long,
    val likesCounter: Int,
    val isLiked: Boolean,
    val isReported: Boolean,
    val imageAttachment: AttachmentDomainModel,
    val user: UserDomainModel
)
