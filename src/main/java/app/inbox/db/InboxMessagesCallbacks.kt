/*
 * Callbacks for changing a message's state, getting a paged message source per folder id, reacting
 * to selection and showing folder items.
 */
package app.inbox.db

import inbox.InboxFolderItem
import inbox.InboxMessageDetail
import com.quaderel.domain.inbox.InboxMessageState
import androidx.paging.DataSource

interface InboxMessagesCallbacks {
    fun updateMessageState(messageId: Int, inboxMessageState: InboxMessageState)
    fun getMessagePager(folderId: Int): DataSource.Factory<Int, InboxMessageDetail>
    fun onMessageSelected(messageId: Int)
    fun showMessageItems(messages: List<InboxFolderItem>)
}
