/*
 * Thread summary: a nullable name and user, message text, a String lastMessageTimestamp, and Long
 * update and read times, where both read times are nullable.
 */
package inbox

import com.quaderel.domain.user.UserDomainModel

data class InboxThreadDomainModel(
    val id: Int,
    val name: String?,
    val user: UserDomainModel?,
    val message: String,
    val lastMessageTimestamp: String,
    val updatedAt: Long,
    val readAt: Long?,
    val localReadAt: Long?
)
