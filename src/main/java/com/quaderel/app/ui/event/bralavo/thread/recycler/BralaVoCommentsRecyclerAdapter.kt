/*
 * Shows a paged list of comments as rows and updates changed rows in place. DiffCallback matches
 * rows by comment id and decides whether their contents changed; for a changed row it builds a
 * list of FeedMessageStatus changes, and the payload form of onBindViewHolder applies only those
 * to the row's view. A bind without payloads sets every field and routes the row's clicks to the
 * host's CommentActionListener.
 */
package com.quaderel.app.ui.event.bralavo.thread.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import app.feed.message.CommentViewHolder
import app.feed.message.FeedMessageStatus
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import bralavo.BralaVoCommentDomainModel

class BralaVoCommentsRecyclerAdapter(private val _hostCallbacks: CommentActionListener)
    : PagedListAdapter<BralaVoCommentDomainModel, CommentViewHolder>(DiffCallback) {


    /**
     * attachToRoot is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        return CommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false))
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int, payloads: List<Any?>) {
        // All payloads are read, in order. An empty change list still counts as a payload, so
        // the row is not fully rebound.
        if (payloads.isNotEmpty()) {
            // Each payload is a change list built in DiffCallback.getChangePayload
            payloads.flatMap { it as List<FeedMessageStatus> }.forEach {
                when (it) {
                    is FeedMessageStatus.Message ->
                        holder.commentItemView.setCommentText(it.message, true)
                    is FeedMessageStatus.HasBeenSent ->
                        holder.commentItemView.setHasBeenSentStatus(it.isSent)
                    is FeedMessageStatus.Date -> holder.commentItemView.setDate(it.createdAt)
                    is FeedMessageStatus.UserName ->
                        holder.commentItemView.setUserName(it.firstName, it.lastName)
                }
            }
        } else {
            // No payloads means a full bind, as for new rows or rows rebound without a diff.
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        // getItem gives null for a placeholder row; the bind then returns early and the row keeps
        // whatever a recycled view showed before.
        val comment = getItem(position) ?: return
        holder.commentItemView.apply {
            setUserAvatar(comment.user)
            setUserName(comment.user.firstName, comment.user.lastName)
            setCommentText(comment.message, true)
            setDate(comment.createdAtTimestamp)
            // A comment is shown as sent only when it was fetched from the backend.
            setHasBeenSentStatus(comment.isFetchedFromBackend)
            setOnUserClickListener {
                _hostCallbacks.onEditComment(comment.user.id)
            }
            setOnClickListener {
                _hostCallbacks.onCommentClick(comment)
            }
            // Listeners are set on each full bind, replacing those left from the row's previous
            // comment.
            findViewById<TextView>(R.id.resend_button).setOnClickListener {
                _hostCallbacks.onCommentDeleted(comment.id)
            }
            setOnLongClickListener {
                _hostCallbacks.onCommentLongClick(comment.id, comment.user, holder)
                // Returning true consumes the long click, so no normal click follows it.
                return@setOnLongClickListener true
            }
        }
    }

    object DiffCallback : DiffUtil.ItemCallback<BralaVoCommentDomainModel>() {
        override fun areItemsTheSame(
            oldItem: BralaVoCommentDomainModel,
            newItem: BralaVoCommentDomainModel
        ): Boolean {
            // Identity is the comment id alone, so an edited comment stays the same row.
            return oldItem.id == newItem.id
        }

        override fun getChangePayload(
            oldItem: BralaVoCommentDomainModel,
            newItem: BralaVoCommentDomainModel
        ): Any? {
            // DiffUtil calls this only for rows with the same id whose contents differ. Example: a
            // change to the message alone gives [Message(new text)]; a change to
            // updatedAtTimestamp alone gives an empty list.
            val updateList = mutableListOf<FeedMessageStatus>()
            if (oldItem.isFetchedFromBackend != newItem.isFetchedFromBackend) {
                updateList += FeedMessageStatus.HasBeenSent(newItem.isFetchedFromBackend)
            }

            if (oldItem.message != newItem.message) {
                updateList += FeedMessageStatus.Message(newItem.message)
            }

            if (
                oldItem.user.firstName != newItem.user.firstName ||
                oldItem.user.lastName != newItem.user.lastName
            ) {
                updateList += FeedMessageStatus.UserName(
                    newItem.user.firstName,
                    newItem.user.lastName
                )
            }

            // Because areContentsTheSame ignores createdAtTimestamp, a Date change is sent only
            // together with a change to one of the checked fields.
            if (oldItem.createdAtTimestamp != newItem.createdAtTimestamp) {
                updateList += FeedMessageStatus.Date(newItem.createdAtTimestamp)
            }

            return updateList
        }

        override fun areContentsTheSame(
            oldItem: BralaVoCommentDomainModel,
            newItem: BralaVoCommentDomainModel
        ): Boolean {
            // Only these four checks decide whether a row counts as changed. A difference in
            // createdAtTimestamp alone produces no update.
            return oldItem.updatedAtTimestamp == newItem.updatedAtTimestamp &&
                    oldItem.isFetchedFromBackend == newItem.isFetchedFromBackend &&
                    oldItem.message == newItem.message &&
                    oldItem.user.hasSameContent(newItem.user)
        }
    }

    /**
     * Every callback is invoked from listeners set in the full bind, with values taken from the
     * bound comment.
     */
    interface CommentActionListener {
        fun onCommentClick(comment: BralaVoCommentDomainModel)

        fun onCommentDeleted(commentId: Int)

        fun onEditComment(id: String)

        fun onCommentLongClick(
            userId: Int,
            commentAuthor: UserDomainModel,
            holder: CommentViewHolder
        )
    }
}
