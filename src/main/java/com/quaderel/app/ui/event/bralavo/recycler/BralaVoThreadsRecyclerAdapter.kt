/*
 * Shows a paged list of discussion threads in a RecyclerView, where each row holds the author or a
 * sticky header, the message, an optional attachment image, like and comment counters and the
 * latest comment. PagedListAdapter supplies items, and the companion diff callback decides which
 * rows changed. For a changed row it builds a list of ThreadUpdate objects, which the
 * three-argument onBindViewHolder applies field by field instead of calling bindThread. Each click
 * is forwarded to the host through ThreadAdapterCallbacks. Opening a thread passes shared-element
 * pairs whose names bindThread gave each row, with the thread id as the suffix.
 */
package com.quaderel.app.ui.event.bralavo.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.quaderel.app.bralavo.click.ThreadImageCallback
import app.bralavo.click.ThreadUpdate
import com.quaderel.app.bralavo.click.ThreadViewHolder
import views.hide
import views.show
import dateformat.RelativeTime
import dateformat.DateFormatter as RelativeTimeCalculator
import com.quaderel.domain.user.UserDomainModel
import bralavo.BralaVoCommentDomainModel
import bralavo.BralaVoThreadDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

/**
 * Binds BralaVoThreadDomainModel items to ThreadViewHolder rows. imageWidth is the target width
 * given to Picasso for attachment images, and its height of 0 lets Picasso keep the aspect ratio.
 */
class BralaVoThreadsRecyclerAdapter(
    _hostCallbacks: ThreadAdapterCallbacks,
    val imageWidth: Int
) : PagedListAdapter<BralaVoThreadDomainModel, ThreadViewHolder>(diffCallback) {

    /**
     * Receives each row click and the empty-list signal sent from onCurrentListChanged.
     */
    val hostCallbacks: ThreadAdapterCallbacks = _hostCallbacks

    /**
     * Implemented by the screen that hosts the list. The adapter calls these only from click
     * listeners and from onCurrentListChanged, not while binding.
     */
    interface ThreadAdapterCallbacks {
        /**
         * transitionNameSuffix is the thread id as a string, the same suffix bindThread used for
         * this row's transition names.
         */
        fun openThread(threadId: Int, transitions: FragmentNavigator.Extras, transitionNameSuffix: String)
        fun onAvatarClick(id: Int, user: UserDomainModel)
        fun onLikeChanged(id: Int, isLiked: Boolean)
        fun onEditComment(commentId: String)
        fun setEmptyState(isEmpty: Boolean)
    }

    /**
     * There is only one row type, so viewType is ignored. attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ThreadViewHolder {
        return ThreadViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_thread, parent, false)
        )
    }

    /**
     * An empty payload list means RecyclerView wants a full bind, which goes through bindThread as
     * in the two-argument overload.
     */
    override fun onBindViewHolder(
        holder: ThreadViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // Each payload is the ThreadUpdate list built by getChangePayload. All of them are
        // read in order, and applied change by change without a full rebind.
        if (payloads.isNotEmpty()) {
            // Partial rebind: only the changes computed by the diff callback are applied
            @Suppress("UNCHECKED_CAST")
            val updates = payloads.flatMap { it as List<ThreadUpdate> }
            updates.forEach { update ->
                when (update) {
                    is ThreadUpdate.CommentDate -> {
                        // with gives the TextView's own context, which formatRelativeTime uses to
                        // look up string resources.
                        with(holder.lastCommentDate) {
                            text = formatRelativeTime(update.createdAt, context)
                        }
                    }
                    is ThreadUpdate.CommentMessage -> {
                        holder.lastCommentView.setCommentText(update.message, false)
                    }
                    is ThreadUpdate.CommentUserName -> {
                        // Joins the names with one space, so Ann and Lee become "Ann Lee", the
                        // same format bindLastComment uses.
                        holder.lastCommentUserName.text = "${update.firstName} ${update.lastName}"
                    }
                    is ThreadUpdate.LastComment -> {
                        // Sent only when the last comment appears or disappears. bindLastComment
                        // shows and fills the view, or hides it when the comment is null.
                        bindLastComment(holder, update.comment)
                    }
                    is ThreadUpdate.ThreadUserName -> {
                        holder.threadAvatarLayout.setName(update.firstName, update.lastName)
                    }
                    is ThreadUpdate.ThreadUserDetails -> {
                        holder.threadAvatarLayout.setPositionText(update.position, update.company)
                    }
                    is ThreadUpdate.ThreadMessage -> {
                        holder.threadMessage.text = update.message
                    }
                    is ThreadUpdate.ThreadCommentsCounter -> {
                        holder.commentsCounter.text = update.commentsCounter.toString()
                    }
                    is ThreadUpdate.ThreadIsLiked -> {
                        // For example, if likes go from 3 to 4 and isLiked goes from false to
                        // true, the update arrives as ThreadIsLiked(true, 4), so the counter reads
                        // "4" and the filled button is shown.
                        holder.likesCounter.text = update.likesCounter.toString()
                        if (update.isLiked) {
                            holder.threadLikeButtonFilled.show()
                        } else {
                            holder.threadLikeButtonFilled.hide()
                        }
                        // The listeners are rebuilt so they report the new isLiked value. For a
                        // PagedList placeholder getItem returns null, and the listeners from the
                        // earlier bind stay in place.
                        getItem(position)?.let { item ->
                            holder.threadLikeButtonFilled.setOnClickListener {
                                hostCallbacks.onLikeChanged(item.id, update.isLiked)
                            }
                            holder.likeButtonUnfilled.setOnClickListener {
                                hostCallbacks.onLikeChanged(item.id, update.isLiked)
                            }
                        }
                    }
                    is ThreadUpdate.ThreadIsSticky -> {
                        // Mirrors how the two branches of bindThread handle the pin and the tag.
                        // The avatar is changed only by a separate ThreadUserAvatar update.
                        if (update.isSticky) {
                            holder.threadAvatarLayout.showPin()
                            holder.threadAvatarLayout.setAdministratorTag()
                        } else {
                            holder.threadAvatarLayout.findViewById<ImageView>(R.id.pin_image_view).hide()
                            holder.threadAvatarLayout.hidePositionInfo()
                        }
                    }
                    is ThreadUpdate.ThreadUserAvatar -> {
                        holder.threadAvatarLayout.setAvatarInitials(update.firstName, update.lastName)
                        // Initials are always set, but the image is set only when a URL is
                        // present.
                        update.avatarUrl?.let { holder.threadAvatarLayout.setAvatar(it) }
                    }
                    is ThreadUpdate.CommentUserAvatar -> {
                        holder.lastCommentAvatar.setPlaceholderInitials(
                            update.firstName,
                            update.lastName
                        )
                        update.avatarUrl?.let { holder.lastCommentAvatar.setAvatar(it) }
                    }
                }
            }
        } else {
            bindThread(holder, position)
        }
    }

    /**
     * Used when RecyclerView binds without payloads.
     */
    override fun onBindViewHolder(
        holder: ThreadViewHolder,
        position: Int
    ) {
        bindThread(holder, position)
    }

    /**
     * Holders are reused across threads, so this sets or hides each view it touches and replaces
     * each listener. For a placeholder item it returns at once and leaves the holder as it was.
     */
    fun bindThread(
        holder: ThreadViewHolder,
        position: Int
    ) {
        val thread = getItem(position) ?: return
        // Sticky rows show the sticky title and attachment in the avatar area instead of the
        // author. The title goes in as the first name, with an empty last name.
        if (thread.isSticky) {
            holder.threadAvatarLayout.showPin()
            thread.stickyAvatarAttachment?.let {
                holder.threadAvatarLayout.setAvatar(it.thumbnail200Url)
            }
            thread.stickyTitle?.let {
                holder.threadAvatarLayout.setName(it, "")
            }
            holder.threadAvatarLayout.setAdministratorTag()
            // This empty listener replaces any listener a reused holder carries from a non-sticky
            // row, so tapping a sticky header does nothing.
            holder.threadAvatarLayout.setOnViewClickListener { }
        } else {
            holder.threadAvatarLayout.findViewById<ImageView>(R.id.pin_image_view).hide()
            holder.threadAvatarLayout.hidePositionInfo()
            holder.threadAvatarLayout.bind(thread.user, false)
            // Tapping the author passes the author's id to onEditComment.
            holder.threadAvatarLayout.setOnViewClickListener {
                hostCallbacks.onEditComment(thread.user.id)
            }
        }
        holder.threadAttachmentImageView.apply {
            val url = thread.image?.thumbnail750Url
            // The drawable is cleared so a recycled holder does not keep the previous thread's
            // image.
            if (url.isNullOrEmpty()) {
                setImageDrawable(null)
                hide()
            } else {
                    // NetworkPolicy.OFFLINE makes Picasso skip the network and load only what it
                    // has cached. resize with a height of 0 scales the image to imageWidth and
                    // keeps its aspect ratio. The URL, the adapter and the view are passed to
                    // ThreadImageCallback.
                    Picasso
                        .get()
                        .load(url)
                        .resize(imageWidth, 0)
                        .noFade()
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(this, ThreadImageCallback(
                            url,
                            this@BralaVoThreadsRecyclerAdapter,
                            this
                        ))

                show()
            }
        }
        holder.threadMessage.text = thread.message
        holder.likesCounter.text = thread.likesCount.toString()
        holder.commentsCounter.text = thread.commentsCount.toString()
        holder.threadAvatarLayout.setDate(formatRelativeTime(thread.createdAt, holder.itemView.context))
        if (thread.isLiked) {
            holder.threadLikeButtonFilled.show()
        } else {
            holder.threadLikeButtonFilled.hide()
        }

        // Both buttons pass the isLiked value captured at bind time, so the host receives the
        // current state, not a toggled one.
        holder.threadLikeButtonFilled.setOnClickListener {
            hostCallbacks.onLikeChanged(thread.id, thread.isLiked)
        }

        holder.likeButtonUnfilled.setOnClickListener {
            hostCallbacks.onLikeChanged(thread.id, thread.isLiked)
        }

        // Copied to a local so the null check can smart-cast it.
        val lastComment = thread.lastComment
        if (lastComment != null) {
            bindLastComment(holder, lastComment)
        } else {
            holder.lastCommentView.hide()
        }

        // The id and its string form serve as the transition-name suffix, so openThread carries
        // the same shared elements whichever of the three views below is tapped.
        val threadId = thread.id
        holder.threadAttachmentImageView.setOnClickListener {
            hostCallbacks.openThread(threadId, buildSharedElements(holder, threadId.toString()), threadId.toString())
        }

        holder.itemView.setOnClickListener {
            hostCallbacks.openThread(threadId, buildSharedElements(holder, threadId.toString()), threadId.toString())
        }

        holder.threadMessage.setOnClickListener {
            hostCallbacks.openThread(threadId, buildSharedElements(holder, threadId.toString()), threadId.toString())
        }

        // The comment area reports the thread's id and its author, not the last comment's author.
        holder.commentLayout.setOnClickListener {
            hostCallbacks.onAvatarClick(thread.id, thread.user)
        }

        // These names must match those in buildSharedElements exactly, or the shared-element
        // transition finds no view. The id suffix keeps them unique per row. For example, thread
        // 42 gives "bralavo_transition_avatar_42".
        val suffix = threadId.toString()
        with(holder) {
            itemView.transitionName = "bralavo_transition_container_$suffix"
            threadAvatarLayout.transitionName = "bralavo_transition_avatar_$suffix"
            threadMessage.transitionName = "bralavo_transition_content_$suffix"
            commentButton.transitionName = "bralavo_transition_comment_btn_$suffix"
            threadLikeButtonFilled.transitionName = "bralavo_transition_like_filled_btn_$suffix"
            likeButtonUnfilled.transitionName = "bralavo_transition_like_unfilled_btn_$suffix"
            likesCounter.transitionName = "bralavo_transition_likes_counter_$suffix"
            commentsCounter.transitionName = "bralavo_transition_comments_counter_$suffix"
            threadAttachmentImageView.transitionName = "bralavo_transition_attachment_image_$suffix"
            lastCommentView.transitionName = "bralavo_transition_last_comment_$suffix"
            divider.transitionName = "bralavo_transition_divider_$suffix"
        }
    }

    /**
     * The comment is nullable so a removed comment from a LastComment update can be passed
     * straight in; null hides the view.
     */
    fun bindLastComment(
        holder: ThreadViewHolder,
        comment: BralaVoCommentDomainModel?
    ) {
        with(holder) {
            if (comment != null) {
                lastCommentView.show()
                lastCommentAvatar.setPersonAvatar(comment.user)
                lastCommentView.setCommentText(comment.message, false)

                // The date comes from createdAtTimestamp, the same field the CommentDate update
                // carries.
                lastCommentDate.text = formatRelativeTime(comment.createdAtTimestamp, itemView.context)
                lastCommentUserName.text = "${comment.user.firstName} ${comment.user.lastName}"
            } else {
                lastCommentView.hide()
            }
        }
    }

    /**
     * Maps the RelativeTime category of a timestamp to display text. "Just now" is a fixed string,
     * minutes and hours are filled into resource formats, and any other case uses the date already
     * formatted by the calculator.
     */
    fun formatRelativeTime(timestamp: Long, context: Context): String {
        return when (val relativeTime = RelativeTimeCalculator.toRelativeTime(timestamp)) {
            is RelativeTime.JustNow -> context.getString(R.string.time_just_now_uppercase)
            is RelativeTime.MinutesAgo -> String.format(
                context.resources.getString(R.string.time_duration_minutes), relativeTime.minutes
            )
            is RelativeTime.HoursAgo -> String.format(
                context.getString(R.string.time_duration_hours, relativeTime.hours)
            )
            is RelativeTime.Formatted -> relativeTime.formattedDate
        }
    }

    // Tells the host whether the current list is empty
    override fun onCurrentListChanged(
        currentList: PagedList<BralaVoThreadDomainModel>?
    ) {
        // A null list gives null == 0, which is false, so empty is reported only for a loaded list
        // with zero items.
        hostCallbacks.setEmptyState(currentList?.size == 0)
    }

    /**
     * Pairs each row view with the name bindThread gave it for the same suffix.
     * FragmentNavigatorExtras turns these pairs into navigation extras for the shared-element
     * transition.
     */
    fun buildSharedElements(
        holder: ThreadViewHolder,
        suffix: String
    ): FragmentNavigator.Extras {
        val pairs = arrayOf(
            holder.itemView to "bralavo_transition_container_$suffix",
            holder.threadAvatarLayout to "bralavo_transition_avatar_$suffix",
            holder.threadMessage to "bralavo_transition_content_$suffix",
            holder.commentButton to "bralavo_transition_comment_btn_$suffix",
            holder.threadLikeButtonFilled to "bralavo_transition_like_filled_btn_$suffix",
            holder.likeButtonUnfilled to "bralavo_transition_like_unfilled_btn_$suffix",
            holder.likesCounter to "bralavo_transition_likes_counter_$suffix",
            holder.commentsCounter to "bralavo_transition_comments_counter_$suffix",
            holder.divider to "bralavo_transition_divider_$suffix",
            holder.lastCommentView to "bralavo_transition_last_comment_$suffix"
        )
        return FragmentNavigatorExtras(*pairs)
    }

    companion object {

        /**
         * Holds no state and is shared by every adapter instance through the companion object.
         */
        val diffCallback = object : DiffUtil.ItemCallback<BralaVoThreadDomainModel>() {
            override fun areItemsTheSame(
                oldItem: BralaVoThreadDomainModel,
                newItem: BralaVoThreadDomainModel
            ): Boolean {
                // Identity is the thread id alone, so edits to a thread update its row in place
                // instead of removing and re-inserting it.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: BralaVoThreadDomainModel,
                newItem: BralaVoThreadDomainModel
            ): Boolean {
                val oldComment = oldItem.lastComment
                val newComment = newItem.lastComment
                // Two items count as unchanged when these all match: update time, like count, like
                // state, the last comment's id and update time, and the author's content. The last
                // comment's author is compared only when both comments exist. message,
                // commentsCount and isSticky are not compared here.
                return oldItem.updatedAt == newItem.updatedAt &&
                    oldItem.likesCount == newItem.likesCount &&
                    oldItem.isLiked == newItem.isLiked &&
                    oldComment?.id == newComment?.id &&
                    oldComment?.updatedAtTimestamp == newComment?.updatedAtTimestamp &&
                    oldItem.user.hasSameContent(newItem.user) &&
                    (oldComment == null || newComment == null ||
                        oldComment.user.hasSameContent(newComment.user))
            }

            override fun getChangePayload(
                oldItem: BralaVoThreadDomainModel,
                newItem: BralaVoThreadDomainModel
            ): Any? {
                // Null is returned when no tracked field differs. The holder then gets no
                // payload and is fully rebound. DiffUtil calls this only for
                // items with the same id whose contents differ.
                val payload = arrayListOf<ThreadUpdate>()

                // The sticky avatar attachment is checked only when the sticky state itself flips.
                if (oldItem.isSticky != newItem.isSticky) {
                    payload.add(ThreadUpdate.ThreadIsSticky(newItem.isSticky))
                    if (oldItem.stickyAvatarAttachment != newItem.stickyAvatarAttachment) {
                        newItem.stickyAvatarAttachment?.let { payload.add(
                            ThreadUpdate.ThreadUserAvatar(
                                it.thumbnail200Url, " ", " "
                            )
                        ) }
                    }
                }

                // A change in either name part sends both new parts together, because the avatar
                // layout sets the full name in one call.
                if (oldItem.user.firstName != newItem.user.firstName || oldItem.user.lastName != newItem.user.lastName) {
                    payload.add(
                        ThreadUpdate.ThreadUserName(newItem.user.firstName, newItem.user.lastName)
                    )
                }
                if (oldItem.user.position != newItem.user.position || oldItem.user.company != newItem.user.company) {
                    payload.add(
                        ThreadUpdate.ThreadUserDetails(newItem.user.position, newItem.user.company)
                    )
                }
                if (oldItem.user.avatar != newItem.user.avatar) {
                    payload.add(
                        ThreadUpdate.ThreadUserAvatar(
                            newItem.user.avatar?.thumbnail200Url,
                            newItem.user.firstName,
                            newItem.user.lastName
                        )
                    )
                }
                if (oldItem.message != newItem.message) {
                    payload.add(ThreadUpdate.ThreadMessage(newItem.message))
                }
                // Like count and like state travel in one update because the payload branch sets
                // the counter and the button together.
                if (oldItem.likesCount != newItem.likesCount || oldItem.isLiked != newItem.isLiked) {
                    payload.add(ThreadUpdate.ThreadIsLiked(newItem.isLiked, newItem.likesCount))
                }
                if (oldItem.commentsCount != newItem.commentsCount) {
                    payload.add(ThreadUpdate.ThreadCommentsCounter(newItem.commentsCount))
                }
                // A change in whether a last comment exists is sent as a single LastComment
                // update. Only when both comments exist are their fields compared one by one. For
                // example, an old null and a new comment give [LastComment(new)].
                if ((oldItem.lastComment == null && newItem.lastComment != null) || (oldItem.lastComment != null && newItem.lastComment == null)) {
                    payload.add(ThreadUpdate.LastComment(newItem.lastComment))
                } else {
                    val oldComment = oldItem.lastComment
                    val newComment = newItem.lastComment
                    if (oldComment != null && newComment != null) {
                        if (oldComment.user.firstName != newComment.user.firstName || oldComment.user.lastName != newComment.user.lastName) {
                            payload.add(ThreadUpdate.CommentUserName(newComment.user.firstName, newComment.user.lastName))
                        }
                        if (oldComment.message != newComment.message) {
                            payload.add(ThreadUpdate.CommentMessage(newComment.message))
                        }
                        if (oldComment.createdAtTimestamp != newComment.createdAtTimestamp ) {
                            payload.add(ThreadUpdate.CommentDate(newComment.createdAtTimestamp))
                        }
                        // Comparing avatars this way lets the row reload the comment author's
                        // picture without rebuilding the rest of the comment view.
                        if (oldComment.user.avatar != newComment.user.avatar) {
                            payload.add(
                                ThreadUpdate.CommentUserAvatar(
                                    newComment.user.avatar?.thumbnail200Url,
                                    newComment.user.firstName,
                                    newComment.user.lastName
                                )
                            )
                        }
                    }
                }
                return if (payload.isEmpty()) null else payload
            }
        }
    }
}
