/*
 * Reads and writes the channels, threads and comments of the feed wall, using a Table helper for
 * entity writes and SQL for reads and deletes. Threads and comments are read joined with the users
 * table. Each author's columns are picked out of the joined row by column offsets, summed from the
 * widths of the entity types. Paged and observed reads list the tables they depend on; the thread
 * and comment queries list users too, because the author is part of each item.
 */
package app.bralavo

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.EmptyResultSetException
import androidx.room.RoomDatabase
import app.feed.entity.BralaVoChannelDB
import app.feed.entity.BralaVoCommentDB
import app.feed.entity.BralaVoCommentWithUserDB
import app.feed.entity.BralaVoThreadDB
import app.feed.entity.BralaVoThreadWithLastCommentAndUsers
import app.feed.entity.BralaVoThreadWithUserDB
import com.quaderel.data.database.Rows
import com.quaderel.data.database.Table
import com.quaderel.data.database.exec
import com.quaderel.data.database.ints
import com.quaderel.data.database.observable
import com.quaderel.data.database.pages
import com.quaderel.data.database.rows
import com.quaderel.data.database.select
import com.quaderel.data.database.single
import io.reactivex.Observable
import io.reactivex.Single
import userstore.UserDB

/** The feed wall DAO on `bralavo_channels`, `bralavo_threads` and `bralavo_comments`, each thread and comment with its author. */
class ForumDaoImpl(private val db: RoomDatabase) : ForumDao() {
    private val channels = Table(db, "bralavo_channels", BralaVoChannelDB::class.java)
    private val threads = Table(db, "bralavo_threads", BralaVoThreadDB::class.java)
    private val comments = Table(db, "bralavo_comments", BralaVoCommentDB::class.java)

    /**
     * Column counts of each entity type, used as offsets into joined rows whose columns come in
     * SELECT order.
     */
    private val threadWidth = Rows.width(BralaVoThreadDB::class.java)
    private val commentWidth = Rows.width(BralaVoCommentDB::class.java)
    private val userWidth = Rows.width(UserDB::class.java)

    /**
     * INNER JOIN: a comment whose author has no users row is left out of every read built on this.
     */
    private val commentsWithUsers = "SELECT bralavo_comments.*, users.* FROM bralavo_comments INNER JOIN users ON users.id = bralavo_comments.comment_user_id"
    private val threadsWithUsers = "SELECT bralavo_threads.*, users.* FROM bralavo_threads INNER JOIN users ON users.id = bralavo_threads.thread_user_id"

    /**
     * Comment columns start at 0 and the author's at commentWidth, matching the order
     * bralavo_comments.* then users.*.
     */
    private fun commentWithUser(cursor: Cursor) =
        BralaVoCommentWithUserDB(Rows.read(cursor, BralaVoCommentDB::class.java), Rows.read(cursor, UserDB::class.java, commentWidth))

    private fun threadWithUser(cursor: Cursor) =
        BralaVoThreadWithUserDB(Rows.read(cursor, BralaVoThreadDB::class.java), Rows.read(cursor, UserDB::class.java, threadWidth))

    override fun updateThread(thread: BralaVoThreadDB) = threads.update(thread)

    override fun updateThreads(threads: List<BralaVoThreadDB>) = this.threads.updateAll(threads)

    /**
     * Sets the flag and the counter in one statement, so isLiked and likesCounter change together.
     */
    override fun updateFlag(id: Int, flag: Boolean, value: Int) {
        db.exec("UPDATE bralavo_threads SET isLiked = ?, likesCounter = ? WHERE thread_id = ?", flag, value, id)
    }

    override fun deleteChannels(ids: List<Int>) {
        db.exec("DELETE FROM bralavo_channels WHERE id IN (?)", ids)
    }

    override fun deleteChannel(id: Int) {
        db.exec("DELETE FROM bralavo_channels WHERE id = ?", id)
    }

    override fun deleteComments(ids: List<Int>) {
        db.exec("DELETE FROM bralavo_comments WHERE comment_id IN (?)", ids)
    }

    override fun deleteThreads(ids: List<Int>) {
        db.exec("DELETE FROM bralavo_threads WHERE thread_id IN (?)", ids)
    }

    override fun deleteComment(id: Int) {
        db.exec("DELETE FROM bralavo_comments WHERE comment_id = ?", id)
    }

    override fun deleteThread(id: Int) {
        db.exec("DELETE FROM bralavo_threads WHERE thread_id = ?", id)
    }

    /**
     * Removes, by threadId, every comment of the threads whose ids are given.
     */
    override fun deleteThreadComments(ids: List<Int>) {
        db.exec("DELETE FROM bralavo_comments WHERE threadId IN (?)", ids)
    }

    override fun getIds(id: Int): List<Int> = db.ints("SELECT id FROM bralavo_channels WHERE componentId = ?", id)

    /**
     * COUNT(*) always yields one row, so first() has a value even for a thread with no comments.
     */
    override fun getCount(id: Int): Single<Int> = single { db.ints("SELECT COUNT(*) FROM bralavo_comments WHERE threadId = ?", id).first() }

    override fun getComment(id: Int): Single<BralaVoCommentWithUserDB> = single {
        // Throws EmptyResultSetException when there is no matching comment, or when its author is
        // missing from users.
        db.select("$commentsWithUsers WHERE comment_id = ?", id) { commentWithUser(it) }.firstOrNull() ?: throw EmptyResultSetException("No comment $id")
    }

    override fun getChannels(id: Int): Single<List<BralaVoChannelDB>> = single {
        db.rows(BralaVoChannelDB::class.java, "SELECT * FROM bralavo_channels WHERE componentId = ?", id)
    }

    /**
     * Comments of the thread older than time, newest first; passing the oldest timestamp of one
     * batch as time fetches the next batch.
     */
    override fun getComments(id: Int, time: Long): List<*> =
        db.rows(BralaVoCommentDB::class.java, "SELECT * FROM bralavo_comments WHERE threadId = ? AND createdAtTimeStamp < ? ORDER BY createdAtTimeStamp DESC", id, time)

    override fun getCommentsPaged(id: Int): DataSource.Factory<Int, BralaVoCommentWithUserDB> =
        db.pages(arrayOf("bralavo_comments", "users"), "$commentsWithUsers WHERE threadId = ? ORDER BY createdAtTimeStamp DESC", id) { commentWithUser(it) }

    override fun observeThread(id: Int): Observable<BralaVoThreadWithUserDB> = db.observable(arrayOf("bralavo_threads", "users")) {
        db.select("$threadsWithUsers WHERE thread_id = ?", id) { threadWithUser(it) }.firstOrNull()
    }

    /**
     * The same paging scheme as getComments, on createdAt of the channel's threads.
     */
    override fun getThreads(id: Int, time: Long): List<*> =
        db.rows(BralaVoThreadDB::class.java, "SELECT * FROM bralavo_threads WHERE channelId = ? AND createdAt < ? ORDER BY createdAt DESC", id, time)

    /**
     * Sticky threads come first, then the newest. The last comment and its author are LEFT JOINed,
     * so a thread without a matching lastCommentId still appears.
     */
    override fun getThreadsPaged(id: Int): DataSource.Factory<Int, BralaVoThreadWithLastCommentAndUsers> = db.pages(
        arrayOf("bralavo_threads", "bralavo_comments", "users"),
        "SELECT bralavo_threads.*, thread_users.*, bralavo_comments.*, comment_users.* FROM bralavo_threads " +
            "INNER JOIN users AS thread_users ON thread_users.id = bralavo_threads.thread_user_id " +
            "LEFT JOIN bralavo_comments ON bralavo_comments.comment_id = bralavo_threads.lastCommentId " +
            "LEFT JOIN users AS comment_users ON comment_users.id = bralavo_comments.comment_user_id " +
            "WHERE channelId = ? ORDER BY isSticky DESC, createdAt DESC", id
    ) { cursor ->
        val comment = threadWidth + userWidth
        // Offsets follow the SELECT order. With, say, 10 thread columns and 15 user columns, the
        // comment starts at column 25 and its author at 25 plus the comment's width. cursor.isNull
        // on the comment's first column tells whether the LEFT JOIN found a last comment.
        val commentUser = comment + commentWidth
        BralaVoThreadWithLastCommentAndUsers(
            Rows.read(cursor, BralaVoThreadDB::class.java),
            Rows.read(cursor, UserDB::class.java, threadWidth),
            if (cursor.isNull(comment)) null else Rows.read(cursor, BralaVoCommentDB::class.java, comment),
            if (cursor.isNull(commentUser)) null else Rows.read(cursor, UserDB::class.java, commentUser)
        )
    }

    override fun insertChannels(channels: List<BralaVoChannelDB>): List<Long> = this.channels.insertAll(channels)

    override fun insertComment(comment: BralaVoCommentDB): Long = comments.insert(comment)

    override fun insertComments(comments: List<BralaVoCommentDB>): List<Long> = this.comments.insertAll(comments)

    override fun insertThread(thread: BralaVoThreadDB): Long = threads.insert(thread)

    override fun insertThreads(threads: List<BralaVoThreadDB>): List<Long> = this.threads.insertAll(threads)

    /**
     * Only bralavo_channels is listed, since the query reads no other table.
     */
    override fun observeChannels(id: Int): Observable<List<BralaVoChannelDB>> = db.observable(arrayOf("bralavo_channels")) {
        db.rows(BralaVoChannelDB::class.java, "SELECT * FROM bralavo_channels WHERE componentId = ?", id)
    }

    /**
     * The row is found by comment_uuid rather than by id, because this statement changes
     * comment_id itself.
     */
    override fun updateState(tag: String, id: Int, state: Int) {
        db.exec("UPDATE bralavo_comments SET comment_id = ?, isFetchedFromRemote = ? WHERE comment_uuid = ?", id, state, tag)
    }

    override fun updateChannels(channels: List<BralaVoChannelDB>) = this.channels.updateAll(channels)

    override fun updateComment(comment: BralaVoCommentDB) = comments.update(comment)

    override fun updateComments(comments: List<BralaVoCommentDB>) = this.comments.updateAll(comments)
}
