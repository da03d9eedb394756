/*
 * Describes single-field changes to an inbox message, each carrying the new value so a view holder
 * can update just that field.
 */
package app.chat.viewholders

import com.quaderel.domain.inbox.InboxMessageState
import com.quaderel.domain.user.UserDomainModel

sealed class InboxMessagePayload {
    data class Timestamp(val timestamp: String) : InboxMessagePayload()
    data class Message(val message: String) : InboxMessagePayload()
    data class User(val user: UserDomainModel) : InboxMessagePayload()
    data class State(val state: InboxMessageState) : InboxMessagePayload()
}
