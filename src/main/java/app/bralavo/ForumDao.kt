/*
 * Declares storage operations for forum channels, threads and comments as abstract members for a
 * subclass to implement, and builds upsert helpers on top of them. Each upsert tries an insert
 * first, then passes to the matching update only the rows whose insert reported -1. The list
 * upserts map position i of the insert result back to element i of the input, so they depend on
 * one result per row in input order. Reads come back as Rx Single or Observable streams, plain
 * lists or paging data source factories.
 */
package app.bralavo

import app.feed.entity.BralaVoChannelDB
import app.feed.entity.BralaVoCommentDB
import app.feed.entity.BralaVoCommentWithUserDB
import app.feed.entity.BralaVoThreadDB
import app.feed.entity.BralaVoThreadWithLastCommentAndUsers
import app.feed.entity.BralaVoThreadWithUserDB
import androidx.paging.DataSource
import io.reactivex.Observable
import io.reactivex.Single

abstract class ForumDao {

    // Rows whose insert returned -1 already exist and are updated instead.
    open fun upsertChannels(channels: List<BralaVoChannelDB>) {
        // Example: inserting [a, b, c] with results [5, -1, 7] leaves only b for updateChannels.
        val insertResult = insertChannels(channels)
        val updateList = ArrayList<BralaVoChannelDB>()
        // The loop runs over the insert result's indices, so that result must match the channel
        // list in length and order.
        for (i in insertResult.indices) {
            if (insertResult[i] == -1L) {
                updateList.add(channels[i])
            }
        }
        // When every row was new, no update call is made at all.
        if (updateList.isNotEmpty()) {
            updateChannels(updateList)
        }
    }

    open fun upsertComment(comment: BralaVoCommentDB) {
        // Any id other than -1 means the comment was new, and no update follows.
        if (insertComment(comment) == -1L) {
            updateComment(comment)
        }
    }

    open fun upsertComments(comments: List<BralaVoCommentDB>) {
        // Same pairing as for channels: a result of [-1, -1] sends both comments to one
        // updateComments call.
        val insertResult = insertComments(comments)
        val updateList = ArrayList<BralaVoCommentDB>()
        for (i in insertResult.indices) {
            if (insertResult[i] == -1L) {
                updateList.add(comments[i])
            }
        }
        if (updateList.isNotEmpty()) {
            updateComments(updateList)
        }
    }

    open fun upsertThread(thread: BralaVoThreadDB) {
        // Only a -1 from the insert leads to a full update of the same thread.
        if (insertThread(thread) == -1L) {
            updateThread(thread)
        }
    }

    open fun upsertThreads(threads: List<BralaVoThreadDB>) {
        val insertResult = insertThreads(threads)
        val updateList = ArrayList<BralaVoThreadDB>()
        for (i in insertResult.indices) {
            if (insertResult[i] == -1L) {
                updateList.add(threads[i])
            }
        }
        if (updateList.isNotEmpty()) {
            updateThreads(updateList)
        }
    }

    abstract fun updateThread(thread: BralaVoThreadDB)

    abstract fun updateThreads(threads: List<BralaVoThreadDB>)

    abstract fun updateFlag(id: Int, flag: Boolean, value: Int)

    abstract fun deleteChannels(ids: List<Int>)

    abstract fun deleteChannel(id: Int)

    abstract fun deleteComments(ids: List<Int>)

    abstract fun deleteThreads(ids: List<Int>)

    abstract fun deleteComment(id: Int)

    abstract fun deleteThread(id: Int)

    abstract fun deleteThreadComments(ids: List<Int>)

    abstract fun getIds(id: Int): List<Int>

    abstract fun getCount(id: Int): Single<Int>

    abstract fun getComment(id: Int): Single<BralaVoCommentWithUserDB>

    abstract fun getChannels(id: Int): Single<List<BralaVoChannelDB>>

    abstract fun getComments(id: Int, time: Long): List<*>

    abstract fun getCommentsPaged(id: Int): DataSource.Factory<Int, BralaVoCommentWithUserDB>

    abstract fun observeThread(id: Int): Observable<BralaVoThreadWithUserDB>

    abstract fun getThreads(id: Int, time: Long): List<*>

    abstract fun getThreadsPaged(id: Int): DataSource.Factory<Int, BralaVoThreadWithLastCommentAndUsers>

    /**
     * Each returned Long lines up with the input element at the same index, and the upsert methods
     * read -1 as an existing row.
     */
    abstract fun insertChannels(channels: List<BralaVoChannelDB>): List<Long>

    abstract fun insertComment(comment: BralaVoCommentDB): Long

    abstract fun insertComments(comments: List<BralaVoCommentDB>): List<Long>

    abstract fun insertThread(thread: BralaVoThreadDB): Long

    abstract fun insertThreads(threads: List<BralaVoThreadDB>): List<Long>

    abstract fun observeChannels(id: Int): Observable<List<BralaVoChannelDB>>

    abstract fun updateState(tag: String, id: Int, state: Int)

    abstract fun updateChannels(channels: List<BralaVoChannelDB>)

    abstract fun updateComment(comment: BralaVoCommentDB)

    abstract fun updateComments(comments: List<BralaVoCommentDB>)

}
