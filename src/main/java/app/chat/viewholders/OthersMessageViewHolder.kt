/*
 * Fills in a row for someone else's message: its text, its time in the device's 12- or 24-hour
 * form, and the sender's avatar, which passes that user to the listener when clicked.
 */
package app.chat.viewholders

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import com.quaderel.app.ui.widget.person.AvatarView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import dateformat.DateFormatter

class OthersMessageViewHolder(itemView: View) : InboxMessageViewHolder(itemView) {
    companion object {
        const val VIEW_TYPE_OTHERS_MESSAGE = 1
    }

    /**
     * Read only in the avatar's click handler, so it must be set before a click.
     */
    lateinit var listener: InboxThreadAdapter.InboxThreadCallbacks

    fun bindUser(user: UserDomainModel) {
        val view = itemView.findViewById<AvatarView>(R.id.someones_avatar_view)
        view.setPersonAvatar(user)
        // Each bind replaces the last handler, so a recycled row reports its current user.
        view.setOnClickListener {
            listener.onPersonClicked(user)
        }
    }

    override fun setTimestamp(timestamp: String) {
        val formatted = DateFormatter.formatTime(
            timestamp,
            DateFormat.is24HourFormat(itemView.context)
        )
        itemView.findViewById<TextView>(R.id.someones_message_timestamp_text_view).text = formatted
    }


    override fun setMessage(message: String) {
        itemView.findViewById<TextView>(R.id.someones_message_text_view).text = message
    }

}
