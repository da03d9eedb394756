/*
 * Binds a paged list of discussion posts to rows, either in full or by applying only what changed.
 * The diff callback matches posts by id. When a post's contents differ, it returns a list of
 * change objects. The payload bind walks these lists and updates only the message, date, likes or
 * author part of the row. Clicks on a row's like, reply, options and avatar go back to the host
 * through HostCallbacks with the post or user id. Posts without a user are shown under an
 * anonymous title with blank initials and no options button.
 */
package com.quaderel.app.ui.event.agenda.session.discussion

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import dateformat.DateFormatter as EventDates
import dateformat.RelativeTime
import session.discussion.SessionDiscussionPostDomainModel
import sessiondiscussion.SessionDiscussionPayload
import sessiondiscussion.SessionDiscussionViewHolder
import views.hide
import views.show

/**
 * _hostCallbacks receives every click from every row the adapter binds.
 */
class SessionDiscussionAdapter(
    val _hostCallbacks: HostCallbacks
) : PagedListAdapter<SessionDiscussionPostDomainModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The adapter only calls these methods; what a like, an options tap or an avatar tap does is
     * left to the implementer.
     */
    interface HostCallbacks {
        fun onLikeToggled(postId: Int, isLike: Boolean)

        fun onPostOptionsClicked(postId: Int, targetUser: UserDomainModel)

        fun onAvatarClicked(userId: String)
    }

    // region list factory methods

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Only one row layout is used, so viewType is not read.
        return SessionDiscussionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_session_discussion,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This overload has no payloads, so the row is bound in full.
        bindFullItem(viewHolder as SessionDiscussionViewHolder, position)
    }

    /**
     * Every payload is read, and each must be the List built by getChangePayload; any other
     * type fails the cast. With no payloads, the row is bound in full.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A bare cast that smart-casts holder for the rest of the method and throws for any other
        // holder type.
        holder as SessionDiscussionViewHolder

        if (payloads.isNotEmpty()) {
            // Several pending payload lists can arrive together. Flattening them applies every
            // change in order, so a later change of the same kind overwrites an earlier one. For
            // example, two LikesChanged with counts 3 then 4 leave the row showing 4.
            val partialChanges = payloads.flatMap { it as List<SessionDiscussionPayload> }
            for (change in partialChanges) {
                when (change) {
                    is SessionDiscussionPayload.MessageChanged -> holder.messageText.text = change.message
                    is SessionDiscussionPayload.DateChanged -> holder.personView.setDate(change.createdAtTimestamp.formatTime(holder.itemView.context))
                    is SessionDiscussionPayload.LikesChanged -> {
                        holder.likesText.text = change.count.toString()

                        if (change.isLiked) {
                            holder.likeButton.show()
                        } else {
                            holder.likeButton.hide()
                        }
                    }
                    is SessionDiscussionPayload.UserChanged -> {
                        // A null user means the post is now anonymous, which the branch below
                        // handles.
                        change.user?.let { userDomainModel ->
                            holder.personView.bind(userDomainModel, false)
                            holder.personView.setOnAvatarClickListener {
                                // Reads the id from the payload, so the avatar click reports the
                                // new author.
                                _hostCallbacks.onAvatarClicked(change.user.id)
                            }
                            // The options listener is rebuilt with the current post's id and the
                            // new user. If no item is loaded at this position, the old listener
                            // stays.
                            getItem(position)?.let { post ->
                                holder.optionsButton.setOnClickListener {
                                    _hostCallbacks.onPostOptionsClicked(post.id, userDomainModel)
                                }
                            }
                            holder.optionsButton.show()
                        } ?: Unit.also {
                            holder.personView.setName(
                                holder.itemView.resources.getString(R.string.session_question_anonymous_post_title),
                                ""
                            )
                            // Single spaces leave the avatar showing blank initials.
                            holder.personView.setAvatarInitials(" ", " ")
                            holder.optionsButton.hide()
                        }
                    }
                }
            }
        } else {
            bindFullItem(holder, position)
        }
    }

    // endregion

    // region UI methods

    private fun bindFullItem(holder: SessionDiscussionViewHolder, position: Int) {
        // getItem gives null for a position whose data is not loaded yet. The row then keeps
        // whatever it showed before.
        getItem(position)?.let { item ->
            holder.messageText.text = item.message

            item.user?.let {
                holder.personView.bind(it, false)
                holder.personView.setOnAvatarClickListener {
                    // The lambda reads item.user again at click time; it is the same value checked
                    // non-null above.
                    _hostCallbacks.onAvatarClicked(item.user!!.id)
                }
                holder.optionsButton.show()
            } ?: Unit.also {
                holder.personView.setName(
                    holder.itemView.resources.getString(R.string.session_question_anonymous_post_title),
                    ""
                )
                holder.personView.setAvatarInitials(" ", " ")
                holder.optionsButton.hide()
            }
            // The relative time is computed only at bind time. It stays as shown until the row is
            // bound again or a DateChanged payload arrives.
            holder.personView.setDate(item.createdAtTimestamp.formatTime(holder.itemView.context))

            holder.likesText.text = item.likesCount.toString()
            // The like button is shown only when isLiked is true.
            if (item.isLiked) {
                holder.likeButton.show()
            } else {
                holder.likeButton.hide()
            }

            // The like and reply listeners are only created on a full bind. After a payload-only
            // bind they still hold the item from the last full bind.
            holder.likeButton.setOnClickListener { _hostCallbacks.onLikeToggled(item.id, false) }

            holder.replyButton.setOnClickListener { _hostCallbacks.onLikeToggled(item.id, true) }

            holder.optionsButton.setOnClickListener { _hostCallbacks.onPostOptionsClicked(item.id, item.user!!) }
        }
    }

    private fun Long.formatTime(context: Context): String {
        // Turns a timestamp into text by the case toRelativeTime picks: a fixed string for just
        // now, a minutes or hours string with the number filled in, or an already formatted date.
        val formattedTime = when (val relativeTime = EventDates.toRelativeTime(this)) {
            is RelativeTime.JustNow -> {
                context.resources.getString(R.string.time_just_now_uppercase)
            }
            is RelativeTime.MinutesAgo -> {
                val format = context.resources.getString(R.string.time_duration_minutes)
                // For example, MinutesAgo with minutes 5 fills 5 into the minutes format string.
                String.format(format, relativeTime.minutes)
            }
            is RelativeTime.HoursAgo -> {
                String.format(context.getString(R.string.time_duration_hours, relativeTime.hours))
            }
            is RelativeTime.Formatted -> {
                relativeTime.formattedDate
            }
        }
        return formattedTime
    }

    // endregion

    // region diff callback

    private class SessionDiscussionDiffCallback : DiffUtil.ItemCallback<SessionDiscussionPostDomainModel>() {

        /**
         * The same id means the same row, so a changed post is updated in place rather than
         * removed and reinserted.
         */
        override fun areItemsTheSame(
            oldItem: SessionDiscussionPostDomainModel,
            newItem: SessionDiscussionPostDomainModel
        ): Boolean = oldItem.id == newItem.id

        /**
         * The user is compared here too, so a change to the user alone produces a UserChanged
         * payload.
         */
        override fun areContentsTheSame(
            oldItem: SessionDiscussionPostDomainModel,
            newItem: SessionDiscussionPostDomainModel
        ): Boolean {
            // Every field the row shows is compared. If all match, this post gets no bind.
            return oldItem.message == newItem.message &&
                    oldItem.createdAtTimestamp == newItem.createdAtTimestamp &&
                    oldItem.likesCount == newItem.likesCount &&
                    oldItem.isLiked == newItem.isLiked &&
                    oldItem.user == newItem.user
        }

        @Suppress("NestedBlockDepth")
        override fun getChangePayload(
            oldItem: SessionDiscussionPostDomainModel,
            newItem: SessionDiscussionPostDomainModel
        ): Any? {
            // This runs only after areContentsTheSame returned false. At least one of message,
            // likes, date or user differs, so the list is never empty.
            val differences = mutableListOf<SessionDiscussionPayload>()

            if (oldItem.message != newItem.message) {
                differences.add(
                    SessionDiscussionPayload.MessageChanged(
                        newItem.message
                    )
                )
            }

            // The count and the liked state travel together because the likes bind writes both.
            if (oldItem.likesCount != newItem.likesCount || oldItem.isLiked != newItem.isLiked) {
                differences.add(
                    SessionDiscussionPayload.LikesChanged(
                        newItem.isLiked,
                        newItem.likesCount
                    )
                )
            }

            if (oldItem.createdAtTimestamp != newItem.createdAtTimestamp) {
                differences.add(
                    SessionDiscussionPayload.DateChanged(newItem.createdAtTimestamp)
                )
            }

            // This relies on UserDomainModel's equals. A change from a user to null also lands
            // here.
            if (oldItem.user != newItem.user) {
                differences.add(SessionDiscussionPayload.UserChanged(newItem.user))
            }

            return differences
        }
    }

    // endregion

    companion object {

        /**
         * The callback holds no state, so one instance serves every adapter.
         */
        private val DIFF_CALLBACK = SessionDiscussionDiffCallback()
    }
}
