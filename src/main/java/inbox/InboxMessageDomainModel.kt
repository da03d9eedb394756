/*
 * Describes one inbox message: its id, a nullable tempId, its user and text, creation and update
 * times as strings, and its state.
 */
package inbox

import com.quaderel.domain.inbox.InboxMessageState
import com.quaderel.domain.user.UserDomainModel

data class InboxMessageDomainModel(
    val id: Int,
    val tempId: String?,
    val user: UserDomainModel,
    val message: String,
    val createdAt: String,
    val updatedAt: String,
    val state: InboxMessageState
)
