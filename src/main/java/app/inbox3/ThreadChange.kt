/*
 * Each subclass holds the new value of one displayed thread field, as listed by the diff callback
 * and applied by the adapter's partial bind.
 */
package app.inbox3

import com.quaderel.domain.user.UserDomainModel

internal sealed class ThreadChange {
    data class Message(val message: String) : ThreadChange()
    data class Name(val name: String?) : ThreadChange()
    data class User(val user: UserDomainModel?) : ThreadChange()
    data class Timestamp(val timestamp: String) : ThreadChange()
    data class ReadState(val isRead: Boolean) : ThreadChange()
}
