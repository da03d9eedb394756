/*
 * Abstract data-access class, built on BaseDao, whose subclasses supply inbox queries: an
 * observable unread count, paged and one-shot message lists, and search.
 */
package app.inbox.db

import androidx.fragment.app.BaseDao
import inboxdb.InboxMessage
import androidx.paging.DataSource
import io.reactivex.Observable
import io.reactivex.Single

abstract class InboxMessagesFragment : BaseDao() {
    abstract fun getUnreadCountFlow(): Observable<Int>
    abstract fun getMessagesPager(): DataSource.Factory<Int, InboxMessage>
    abstract fun getMessagesForFolder(folderId: Int): Single<List<InboxMessage>>
    abstract fun getSearchPager(): DataSource.Factory<Int, InboxMessage>
    abstract fun searchMessages(query: String): Single<List<InboxMessage>>

    abstract fun findPosition(folderId: Int, messageId: Boolean): Int
    /**
     * Gives the Int position of the message with this Long id in the folder.
     */
    abstract fun findPositionById(folderId: Int, messageId: Long): Int
}
