/*
 * Shows an inbox thread as a list that splits rows into the current user's messages and everyone
 * else's, comparing the sender id with the id given at construction. Changes come through the
 * shared DiffUtil callback. When it yields per-field payloads, the payload bind updates only those
 * fields on the existing holder; otherwise the full bind fills the row from its list item. The
 * full bind gives the holder the callbacks, shows or hides the date section header and sets the
 * text and timestamp. Only own rows get event colors and state, and only others' rows get the
 * sender.
 */
package app.chat.viewholders

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import views.hide
import views.show
import inbox.InboxMessageDomainModel
import inbox.InboxMessageListItem

class InboxThreadAdapter constructor(
    private val callbacks: InboxThreadCallbacks,
    private val _currentUserId: String,
    private val eventColors: EventColorsDomainModel?
) : ListAdapter<InboxMessageListItem, RecyclerView.ViewHolder>(
    InboxMessageDiffCallback.DIFF_CALLBACK
) {

    /**
     * A null item, message, user or id gives the others' type, because null never equals the
     * non-null current user id.
     */
    override fun getItemViewType(position: Int): Int {
        val messageListItem = getItem(position)
        val message = messageListItem?.message
        val user = message?.user
        val userId = user?.id
        return if (userId == _currentUserId) {
            MY_MESSAGE_VIEW_TYPE
        } else {
            SOMEONES_MESSAGE_VIEW_TYPE
        }
    }

    /**
     * Payload bind, where each payload entry updates one field on a holder already showing this
     * row.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val inboxMessageViewHolder = holder as InboxMessageViewHolder
        // An empty payload list means a full bind is needed, handled by the two-argument overload
        // below.
        if (payloads.isNotEmpty()) {
            // Only payloads[0] is read, and it must be the list built by getChangePayload; the
            // unchecked cast fails with ClassCastException once elements of another type are
            // iterated.
            val inboxMessagePayloads = payloads[0] as List<InboxMessagePayload>
            inboxMessagePayloads.forEach { inboxMessagePayload ->
                when (inboxMessagePayload) {
                    is InboxMessagePayload.Timestamp -> {
                        inboxMessageViewHolder.setTimestamp(inboxMessagePayload.timestamp)
                    }
                    is InboxMessagePayload.Message -> {
                        inboxMessageViewHolder.setMessage(inboxMessagePayload.message)
                    }
                    is InboxMessagePayload.User -> {
                        // User changes apply only to others' rows and state changes only to own
                        // rows, matching what each holder type shows; other pairings are skipped.
                        if (inboxMessageViewHolder is OthersMessageViewHolder) {
                            inboxMessageViewHolder.bindUser(inboxMessagePayload.user)
                        }
                    }
                    is InboxMessagePayload.State -> {
                        if (inboxMessageViewHolder is MyMessageViewHolder) {
                            inboxMessageViewHolder.bindState(inboxMessagePayload.state)
                        }
                    }
                }
            }
        } else {
            onBindViewHolder(inboxMessageViewHolder, position)
        }
    }

    /**
     * viewType comes from getItemViewType, so only the two constants are expected; any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MY_MESSAGE_VIEW_TYPE -> {
                MyMessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_my_inbox_message, parent, false)
                )
            }

            SOMEONES_MESSAGE_VIEW_TYPE -> {
                OthersMessageViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_someones_inbox_message, parent, false)
                )
            }
            else -> throw IllegalStateException("Unknown view type in inbox thread!")
        }
    }

    @SuppressLint("NewApi")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val inboxMessageViewHolder = holder as InboxMessageViewHolder
        val messageListItem = getItem(position)
        if (inboxMessageViewHolder is MyMessageViewHolder) {
            inboxMessageViewHolder.apply {
                messageListItem?.let { item ->
                    listener = callbacks
                    // Colors are applied only when eventColors was given; Color.parseColor throws
                    // IllegalArgumentException for a string it cannot parse.
                    eventColors?.let { eventColors ->
                        val mainColor = Color.parseColor(eventColors.mainColor)
                        val mainTextColor = Color.parseColor(eventColors.mainTextColor)
                        itemView.findViewById<View>(R.id.my_message_background_view).backgroundTintList =
                            ColorStateList.valueOf(mainColor)
                        itemView.findViewById<TextView>(R.id.my_message_text_view)
                            .setTextColor(mainTextColor)
                        itemView.findViewById<TextView>(R.id.my_message_timestamp_text_view)
                            .setTextColor(mainTextColor)
                    }
                    // Visibility follows hasSection, but the header text is set on every bind so
                    // it is current whenever the header is shown.
                    if (item.hasSection) {
                        itemView.findViewById<TextView>(R.id.my_message_section_text_view).show()
                    } else {
                        itemView.findViewById<TextView>(R.id.my_message_section_text_view).hide()
                    }
                    itemView.findViewById<TextView>(R.id.my_message_section_text_view).text =
                        formatDate(item.message.createdAt)
                    item.message.let { message ->
                        messageFormatter = message
                        itemView.findViewById<TextView>(R.id.my_message_text_view).text =
                            message.message
                        // setTimestamp and bindState are the same calls the payload bind uses, so
                        // full and partial updates render these fields alike.
                        setTimestamp(message.createdAt)
                        bindState(message.state)
                    }
                }
            }
        } else if (inboxMessageViewHolder is OthersMessageViewHolder) {
            inboxMessageViewHolder.apply {
                messageListItem?.let { item ->
                    listener = callbacks
                    if (item.hasSection) {
                        itemView.findViewById<TextView>(R.id.someones_message_section_text_view).show()
                    } else {
                        itemView.findViewById<TextView>(R.id.someones_message_section_text_view).hide()
                    }
                    itemView.findViewById<TextView>(R.id.someones_message_section_text_view).text =
                        formatDate(item.message.createdAt)
                    itemView.findViewById<TextView>(R.id.someones_message_text_view).text =
                        item.message.message
                    setTimestamp(item.message.createdAt)
                    bindUser(item.message.user)
                }
            }
        }
    }

    /**
     * Handed to each holder as its listener on every full bind.
     */
    interface InboxThreadCallbacks {
        fun onMessageClicked(message: InboxMessageDomainModel)
        fun onPersonClicked(person: IPerson)
    }

    companion object {
        /**
         * The two ids must differ: 0 marks own messages, 1 others'.
         */
        private const val SOMEONES_MESSAGE_VIEW_TYPE = 1
        private const val MY_MESSAGE_VIEW_TYPE = 0
    }
}
