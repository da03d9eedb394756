/*
 * Read-only view of one discussion post, whose author may be null.
 */
package session.discussion

import com.quaderel.domain.user.UserDomainModel

data class SessionDiscussionPostDomainModel(
    val id: Int,
    val message: String,
    val createdAtTimestamp: Long,
    val user: UserDomainModel?,
    val likesCount: Int,
    val isLiked: Boolean,
)
