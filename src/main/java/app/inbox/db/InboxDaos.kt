/*
 * Reads the inbox from Room: threads with their other member and last message, an unread count,
 * the live and archived thread lists, and a thread's place in the list. Every thread query starts
 * from THREADS, adds its own WHERE and ORDER BY, and is turned into InboxMessage rows by
 * readThread, which reads by column position. Thread members are written through
 * InboxFoldersCallbackImpl with REPLACE, so a member row written again replaces the row already
 * there.
 */
package app.inbox.db

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.RoomDatabase
import com.quaderel.data.database.Rows
import com.quaderel.data.database.Table
import com.quaderel.data.database.ints
import com.quaderel.data.database.observable
import com.quaderel.data.database.pages
import com.quaderel.data.database.select
import com.quaderel.data.database.single
import inbox.InboxFolder
import inbox.InboxThreadDb
import inboxdb.InboxMessage
import io.reactivex.Observable
import io.reactivex.Single
import userstore.UserDB

/**
 * These are the four tables that THREADS reads, handed to the paged sources.
 */
private val INBOX_TABLES = arrayOf("inbox_threads", "inbox_messages", "users", "inbox_thread_user_join")

/** A thread with its last message and its member (the other user: inbox_thread_user_join holds the others), newest thread first. */
private const val THREADS = "SELECT inbox_threads.*, users.*, inbox_messages.message, inbox_messages.createdAt FROM inbox_threads " +
    "LEFT JOIN inbox_messages ON inbox_messages.message_id = (SELECT message_id FROM inbox_messages WHERE threadId = inbox_threads.thread_id ORDER BY createdAt DESC LIMIT 1) " +
    "LEFT JOIN users ON users.id = (SELECT user_id FROM inbox_thread_user_join WHERE thread_id = inbox_threads.thread_id LIMIT 1)"

/**
 * Columns come in the SELECT's order: the thread's, then the user's, then message and createdAt.
 * With a thread of 6 columns and a user of 4, the user starts at index 6, and message and
 * createdAt sit at 10 and 11. A null first user column means the LEFT JOIN found no member, so the
 * user is null.
 */
private fun readThread(cursor: Cursor): InboxMessage {
    val threadWidth = Rows.width(InboxThreadDb::class.java)
    val userWidth = Rows.width(UserDB::class.java)
    val end = threadWidth + userWidth
    return InboxMessage(
        Rows.read(cursor, InboxThreadDb::class.java),
        if (cursor.isNull(threadWidth)) null else Rows.read(cursor, UserDB::class.java, threadWidth),
        cursor.getString(end),
        cursor.getString(end + 1)
    )
}

/** The inbox threads DAO on `inbox_threads`: the thread list with each thread's last message, and the unread count. */
class InboxMessagesFragmentImpl(private val db: RoomDatabase) : InboxMessagesFragment() {
    private val table = Table(db, "inbox_threads", InboxThreadDb::class.java)
    override fun insertEntity(entity: Any) = table.insert(entity)
    override fun insertEntities(entities: List<Any?>) = table.insertAll(entities)
    override fun updateEntity(entity: Any) = table.update(entity)
    override fun updateEntities(entities: List<Any?>) = table.updateAll(entities)

    /**
     * A local read time takes precedence over the server's. A thread never read counts from 0, so
     * any thread with a positive update time is unread.
     */
    private val unread = "COALESCE(thread_local_read_at, thread_read_at, 0) < thread_updated_at"

    override fun getUnreadCountFlow(): Observable<Int> = db.observable(arrayOf("inbox_threads")) {
        db.ints("SELECT COUNT(*) FROM inbox_threads WHERE thread_is_archived = 0 AND $unread").first()
    }

    override fun getMessagesPager(): DataSource.Factory<Int, InboxMessage> =
        db.pages(INBOX_TABLES, "$THREADS WHERE thread_is_archived = 0 ORDER BY thread_updated_at DESC") { readThread(it) }

    override fun getMessagesForFolder(folderId: Int): Single<List<InboxMessage>> = single {
        db.select("$THREADS WHERE thread_id = ?", folderId) { readThread(it) }
    }

    override fun getSearchPager(): DataSource.Factory<Int, InboxMessage> =
        db.pages(INBOX_TABLES, "$THREADS WHERE thread_is_archived = 1 ORDER BY thread_updated_at DESC") { readThread(it) }

    /** The threads whose members are exactly the users listed in [query] (ids joined by ", "). */
    override fun searchMessages(query: String): Single<List<InboxMessage>> = single {
        // "3, 7" gives ["3", "7"], so a thread matches only with exactly two member rows, both
        // among 3 and 7. An empty query still gives one empty id.
        val users = query.split(", ")
        db.select("$THREADS WHERE thread_id IN (SELECT thread_id FROM inbox_thread_user_join GROUP BY thread_id HAVING COUNT(*) = ? AND SUM(user_id IN (?)) = ?) ORDER BY thread_updated_at DESC", users.size, users, users.size) { readThread(it) }
    }

    /**
     * Counts the threads in the archive state that messageId gives, updated after thread folderId.
     * That count is the thread's index in the list, newest first, and threads with an equal time
     * are not counted.
     */
    override fun findPosition(folderId: Int, messageId: Boolean): Int =
        db.ints("SELECT COUNT(*) FROM inbox_threads WHERE thread_is_archived = ? AND thread_updated_at > (SELECT thread_updated_at FROM inbox_threads WHERE thread_id = ?)", messageId, folderId).first()

    /**
     * The same count, taken against a given update time and over unarchived threads only.
     */
    override fun findPositionById(folderId: Int, messageId: Long): Int =
        db.ints("SELECT COUNT(*) FROM inbox_threads WHERE thread_is_archived = 0 AND thread_updated_at > ?", messageId).first()
}

/** The thread members DAO on `inbox_thread_user_join`. */
class InboxFoldersCallbackImpl(db: RoomDatabase) : InboxFoldersCallback {
    private val table = Table(db, "inbox_thread_user_join", InboxFolder::class.java)

    override fun setFolders(folders: List<InboxFolder>) {
        table.insertAll(folders, "REPLACE")
    }
}
