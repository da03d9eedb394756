/*
 * Supplies the DiffUtil item callback that the inbox thread adapter uses to compare message list
 * items and to describe what changed. Items count as the same when their message objects are
 * equal, and their contents count as the same when createdAt is equal. When contents differ,
 * getChangePayload builds one InboxMessagePayload per changed field. The adapter's payload bind
 * applies that list to the existing holder instead of rebinding the whole row.
 */
package app.chat.viewholders

import androidx.recyclerview.widget.DiffUtil
import inbox.InboxMessageListItem

class InboxMessageDiffCallback {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InboxMessageListItem>() {
            override fun areItemsTheSame(
                oldItem: InboxMessageListItem,
                newItem: InboxMessageListItem
            ) = oldItem.message == newItem.message
            // Only createdAt decides whether a rebind is needed, so a changed text, user or state
            // with an equal createdAt counts as unchanged content.
            override fun areContentsTheSame(
                oldItem: InboxMessageListItem,
                newItem: InboxMessageListItem
            ) = oldItem.message.createdAt == newItem.message.createdAt

            override fun getChangePayload(
                oldItem: InboxMessageListItem,
                newItem: InboxMessageListItem
            ): Any? {
                val oldMessage = oldItem.message
                val newMessage = newItem.message

                val payloads = mutableListOf<InboxMessagePayload>()

                if (oldMessage.createdAt != newMessage.createdAt) {
                    payloads.add(InboxMessagePayload.Timestamp(newMessage.createdAt))
                }

                if (oldMessage.message != newMessage.message) {
                    payloads.add(InboxMessagePayload.Message(newMessage.message))
                }

                if (oldMessage.user != newMessage.user) {
                    payloads.add(InboxMessagePayload.User(newMessage.user))
                }

                if (oldMessage.state != newMessage.state) {
                    payloads.add(InboxMessagePayload.State(newMessage.state))
                }

                // The list holds only the fields that differ, in timestamp, message, user, state
                // order, and is returned even when empty.
                return payloads
            }
        }
    }
}
