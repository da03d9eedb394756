/*
 * Fills in a row for one's own message. setMessage and setTimestamp write into this layout's own
 * text views, and bindState sets the bubble's opacity, the resend group and the row's click
 * handling from the send state.
 */
package app.chat.viewholders

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.quaderel.domain.inbox.InboxMessageState
import com.quaderel.numeractive.R
import dateformat.DateFormatter
import inbox.InboxMessageDomainModel
import views.hide
import views.show

class MyMessageViewHolder(itemView: View) : InboxMessageViewHolder(itemView) {

    companion object {
        /**
         * Differs from OthersMessageViewHolder's type 1, so the two row layouts are kept apart.
         */
        const val VIEW_TYPE_MY_MESSAGE = 0
    }

    /**
     * Both fields are read only inside the NOT_SENT click handler, so they must be set before such
     * a row is clicked.
     */
    lateinit var listener: InboxThreadAdapter.InboxThreadCallbacks
    lateinit var messageFormatter: InboxMessageDomainModel

    /**
     * Each handled state sets opacity, resend group and click listener, so a recycled row keeps
     * nothing from its last state; any other state leaves all three as before.
     */
    fun bindState(state: InboxMessageState) {
        when (state) {
            InboxMessageState.NOT_SENT -> {
                val group = itemView.findViewById<Group>(R.id.my_message_resend_group)
                show(group)
                itemView.findViewById<View>(R.id.my_message_background_view).alpha = 1f
                itemView.setOnClickListener {
                    listener.onMessageClicked(messageFormatter)
                }
            }
            InboxMessageState.PENDING -> {
                // Half opacity marks a message still being sent: PENDING gives 0.5, and both other
                // states restore 1.
                itemView.findViewById<View>(R.id.my_message_background_view).alpha = 0.5f
                val group = itemView.findViewById<Group>(R.id.my_message_resend_group)
                hide(group)
                itemView.setOnClickListener(null)
            }
            InboxMessageState.SENT -> {
                itemView.findViewById<View>(R.id.my_message_background_view).alpha = 1f
                val group = itemView.findViewById<Group>(R.id.my_message_resend_group)
                hide(group)
                itemView.setOnClickListener(null)
            }
            else -> {}
        }
    }

    override fun setTimestamp(timestamp: String) {
        // The 12- or 24-hour choice is read from the device setting on every call.
        val formatted = DateFormatter.formatTime(
            timestamp,
            DateFormat.is24HourFormat(itemView.context)
        )
        itemView.findViewById<TextView>(R.id.my_message_timestamp_text_view).text = formatted
    }

    override fun setMessage(message: String) {
        itemView.findViewById<TextView>(R.id.my_message_text_view).text = message
    }


}
