package inboxdb

import inbox.InboxThreadDb
import userstore.UserDB

/**
 * An inbox thread as the thread list shows it: the thread, the other participant, and the text and
 * time of its last message.
 */
data class InboxMessage(
    @JvmField val thread: InboxThreadDb,
    @JvmField val user: UserDB?,
    @JvmField val message: String?,
    @JvmField val lastMessageTimestamp: String?
)
