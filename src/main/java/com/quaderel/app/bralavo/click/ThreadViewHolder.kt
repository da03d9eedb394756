/*
 * Looks up each view of a thread row once, when the holder is built, so the adapter binds through
 * these fields instead of searching the row on every bind.
 */
package com.quaderel.app.bralavo.click

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.feed.CommentItemView
import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.numeractive.R

/** A feed wall thread's row: its author, text, image, likes and comments, and its last comment. */
class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val threadAvatarLayout: PersonView = view.findViewById(R.id.thread_avatar_layout)
    val threadMessage: TextView = view.findViewById(R.id.thread_content_text_view)
    val threadAttachmentImageView: ImageView = view.findViewById(R.id.thread_attachment_image_view)
    val likesCounter: TextView = view.findViewById(R.id.thread_likes_counter_text_view)
    val commentsCounter: TextView = view.findViewById(R.id.thread_comments_counter_text_view)
    /**
     * The filled and unfilled like buttons are separate views, each held in its own field.
     */
    val threadLikeButtonFilled: View = view.findViewById(R.id.thread_like_filled_button)
    val likeButtonUnfilled: View = view.findViewById(R.id.thread_like_unfilled_button)
    val commentButton: View = view.findViewById(R.id.thread_comment_button)
    /** The thread's options. */
    val commentLayout: View = view.findViewById(R.id.thread_3_dots_button)
    val divider: View = view.findViewById(R.id.thread_horizontal_divider)
    val lastCommentView: CommentItemView = view.findViewById(R.id.thread_last_comment_view)
    /**
     * These four lookups search inside lastCommentView, not the row, so the ids must belong to the
     * comment widget's layout, and the widget must already hold those children when this holder is
     * built.
     */
    val lastCommentAvatar: AvatarView = lastCommentView.findViewById(R.id.comment_avatar_view)
    val lastCommentDate: TextView = lastCommentView.findViewById(R.id.comment_date_text_view)
    val lastCommentUserName: TextView = lastCommentView.findViewById(R.id.comment_user_name_text_view)
}
