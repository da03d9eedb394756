/*
 * Immutable comment value tied to its thread by threadId, with author, message and timestamps.
 */
package bralavo

import com.quaderel.domain.user.UserDomainModel

data class BralaVoCommentDomainModel(
    val id: Int,
    val threadId: Int,
    val user: UserDomainModel,
    val message: String,
    val createdAtTimestamp: Long,
    val updatedAtTimestamp: Long,
    val isFetchedFromBackend: Boolean
)
