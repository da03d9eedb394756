package app.inbox.db

import androidx.fragment.app.BaseDao
import inboxdb.InboxMessage
import androidx.paging.DataSource
import qq.h
import qq.o_2

abstract class InboxMessagesFragment : BaseDao() {
    abstract fun getUnreadCountFlow(): h<Int>
    abstract fun getMessagesPager(): DataSource.Factory<Int, InboxMessage>
    abstract fun getMessagesForFolder(folderId: Int): o_2<List<InboxMessage>>
    abstract fun getSearchPager(): DataSource.Factory<Int, InboxMessage>
    abstract fun searchMessages(query: String): o_2<List<InboxMessage>>

    /**
     * In this overload messageId is a Boolean. The lookup by message id is findPositionById, which
     * takes a Long.
     */
    abstract fun findPosition(folderId: Int, messageId: Boolean): Int
    abstract fun findPositionById(folderId: Int, messageId: Long): Int
}
