package inboxdb

import inbox.InboxMessageDetail

/**
 * One page of a thread's messages as they are stored, and whether the backend has more.
 */
data class InboxMessagesInsertModel(
    @JvmField val messages: List<InboxMessageDetail>,
    @JvmField val hasMore: Boolean
)
