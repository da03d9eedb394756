/*
 * Displays one comment. The constructor inflates layout_comment into this ConstraintLayout, and
 * the caller then fills the view through the setters and wires callbacks through the listener
 * setters. The setters keep no state of their own; each writes straight to child views, so after
 * construction they can be called in any order.
 */
package com.quaderel.app.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import dateformat.RelativeTime
import dateformat.DateFormatter as RelativeTimeFormatter
import views.hide
import views.show
import kotlinx.android.synthetic.main.layout_comment.view.*

class CommentItemView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    init {
        // Inflation attaches the layout's children to this view; the synthetic child references
        // used by every method below resolve only after this runs.
        inflate(getContext(), R.layout.layout_comment, this)
    }

    // The same callback is attached to the name, date and content views, so a tap on any of them
    // counts as one comment tap; avatar taps go through setOnUserClickListener instead.
    fun setOnCommentClickListener(listener: () -> Unit) {
        comment_user_name_text_view.setOnClickListener {
            listener()
        }

        comment_date_text_view.setOnClickListener {
            listener()
        }

        comment_content_text_view.setOnClickListener {
            listener()
        }
    }

    fun setCommentText(
        commentText: String,
        showMore: Boolean,
    ) {
        // Both branches set the full text and hide the read-more view. Only showMore raises the
        // line limit to 100; the false branch leaves maxLines at whatever value it already had.
        if (showMore) {
            comment_content_text_view.text = commentText
            comment_content_text_view.maxLines = 100

            comment_content_text_view.show()
            comment_content_read_more_text_view.hide()
        } else {
            comment_content_text_view.text = commentText

            comment_content_text_view.show()
            comment_content_read_more_text_view.hide()
        }
    }

    fun setUserAvatar(user: UserDomainModel) {
        comment_avatar_view.setPersonAvatar(user)
    }

    fun setOnUserClickListener(listener: () -> Unit) {
        comment_avatar_view.setOnClickListener {
            listener()
        }
    }

    // The two parts are joined with one space, e.g. "A" and "B" give "A B".
    fun setUserName(firstName: String, lastName: String) {
        comment_user_name_text_view.text = String.format("%s %s", firstName, lastName)
    }

    // The formatter buckets the timestamp. The just-now, minute and hour cases read string
    // resources, while the Formatted case shows the formatter's own date string unchanged.
    fun setDate(timeInMillis: Long) {
        val relativeTime = RelativeTimeFormatter.toRelativeTime(timeInMillis)

        val date = when (relativeTime) {
            is RelativeTime.JustNow -> resources.getString(R.string.time_just_now_uppercase)
            is RelativeTime.MinutesAgo -> {
                // The minutes pattern is filled with the minute count, e.g. 5.
                val format = context.resources.getString(R.string.time_duration_minutes)
                String.format(format, relativeTime.minutes)
            }
            is RelativeTime.HoursAgo -> {
                val format = context.getString(R.string.time_duration_hours, relativeTime.hours)
                String.format(format)
            }
            is RelativeTime.Formatted -> relativeTime.formattedDate
        }
        comment_date_text_view.text = date
    }

    fun setOnReplyClickListener(listener: () -> Unit) {
        comment_button.setOnClickListener {
            listener()
        }
    }

    // An unsent comment swaps the reply button for the resend button and draws the whole comment
    // at half opacity; a sent comment restores full opacity.
    fun setHasBeenSentStatus(hasBeenSent: Boolean) {
        if (hasBeenSent) {
            comment_button.show()
            resend_button.hide()

            comment_root_view.alpha = 1f
        } else {
            resend_button.show()
            comment_button.hide()

            comment_root_view.alpha = 0.5f
        }
    }

    fun setOnResendClickListener(listener: () -> Unit) {
        resend_button.setOnClickListener {
            listener()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
