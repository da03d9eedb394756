package app.inbox.db

import app.inbox.model.InboxFolderItem
import app.inbox.model.InboxMessageDetail
import com.quaderel.domain.inbox.InboxMessageState
import g1.f_2

/**
 * Message ids are Int here, while InboxMessagesFragment.findPositionById takes a Long.
 */
interface InboxMessagesCallbacks {
    fun updateMessageState(messageId: Int, inboxMessageState: InboxMessageState)
    fun getMessagePager(folderId: Int): f_2.a_2<Int, InboxMessageDetail>
    fun onMessageSelected(messageId: Int)
    fun showMessageItems(messages: List<InboxFolderItem>)
}
