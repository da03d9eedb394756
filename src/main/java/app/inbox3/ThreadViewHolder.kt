/*
 * Holds one inbox thread row and offers a bind method per field, which the adapter calls on both
 * full and partial binds. Each method looks up its view by id on itemView on every call. bindName
 * reads the thread property as a fallback, so the adapter assigns thread before any name binding.
 * Timestamps arrive as strings, are parsed to milliseconds by DateFormatter and turned into
 * relative text before display.
 */
package app.inbox3

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R

import dateformat.DateFormatter
import dateformat.RelativeTime

import inbox.InboxThreadDomainModel

class ThreadViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val VIEW_TYPE: Int = 0
    }

    /**
     * Set by the adapter on every bind; reading it earlier throws because it is lateinit.
     */
    lateinit var thread: InboxThreadDomainModel

    fun bindAvatar(user: UserDomainModel?) {
        user?.let {
            itemView.findViewById<AvatarView>(R.id.item_inbox_thread_avatar_view).setPersonAvatar(it)
        } ?: run {
            // A missing user gets blank placeholder initials instead of keeping the previous row's
            // avatar.
            itemView.findViewById<AvatarView>(R.id.item_inbox_thread_avatar_view).setPlaceholderInitials(" ", " ")
        }
    }

    fun bindName(name: String?) {
        // Precedence is the explicit name, then the thread user's first and last name joined by
        // one space, then the deleted-user string when there is no user.
        val finalName = name ?: thread.user?.let {
            "${it.firstName} ${it.lastName}"
        } ?: itemView.context.getString(R.string.inbox_deleted_user)

        itemView.findViewById<TextView>(R.id.item_inbox_thread_name_text_view).text = finalName
    }

    fun bindTimestamp(timestamp: String) {
        itemView.findViewById<TextView>(R.id.item_inbox_thread_timestamp_text_view).text = formatRelativeTime(timestamp)
    }

    /**
     * Maps the parsed timestamp onto one of four display forms; Formatted text is shown as
     * given.
     */
    fun formatRelativeTime(timestamp: String): String {
        // JustNow maps to a fixed string, MinutesAgo and HoursAgo fill their counts into string
        // templates, and Formatted passes its text through unchanged.
        return when (val relative = DateFormatter.toRelativeTime(DateFormatter.parseMillis(timestamp))) {
            is RelativeTime.JustNow ->
                itemView.context.resources.getString(R.string.time_just_now_uppercase)
            is RelativeTime.MinutesAgo ->
                String.format(
                    itemView.context.resources.getString(R.string.time_duration_minutes),
                    relative.minutes
                )
            is RelativeTime.HoursAgo ->
                String.format(itemView.context.getString(R.string.time_duration_hours, relative.hours))
            is RelativeTime.Formatted ->
                relative.formattedDate
        }
    }

    fun bindReadState(isRead: Boolean) {

        // Both branches set a typeface so that a recycled holder does not keep the bold or plain
        // style of the row it showed before.
        if (!isRead) {
            itemView.findViewById<TextView>(R.id.item_inbox_thread_name_text_view).setTypeface(Typeface.DEFAULT_BOLD)
            itemView.findViewById<TextView>(R.id.item_inbox_thread_last_message_text_view).setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            itemView.findViewById<TextView>(R.id.item_inbox_thread_name_text_view).setTypeface(Typeface.DEFAULT)
            itemView.findViewById<TextView>(R.id.item_inbox_thread_last_message_text_view).setTypeface(Typeface.DEFAULT)
        }
    }

}
