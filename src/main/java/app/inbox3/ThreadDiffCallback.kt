/*
 * Tells the paged adapter how to compare inbox threads: rows match by id, contents match by the
 * model's equality. For matching rows with different contents, it builds a list of ThreadChange
 * entries covering only the fields a row shows, in the order timestamp, message, name, user, read
 * state. The adapter receives that list as a bind payload and applies each entry instead of
 * redrawing the whole row.
 */
package app.inbox3

import androidx.recyclerview.widget.DiffUtil

import inbox.InboxThreadDomainModel

internal object ThreadDiffCallback {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InboxThreadDomainModel>() {
        override fun areItemsTheSame(
            oldItem: InboxThreadDomainModel,
            newItem: InboxThreadDomainModel
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: InboxThreadDomainModel,
            newItem: InboxThreadDomainModel
        ): Boolean = oldItem == newItem

        // Always returns a list, possibly empty, so DiffUtil raises a partial change rather than a
        // full rebind even when no displayed field moved.
        override fun getChangePayload(
            oldItem: InboxThreadDomainModel,
            newItem: InboxThreadDomainModel
        ): Any? {
            val changes = mutableListOf<ThreadChange>()
            if (oldItem.lastMessageTimestamp != newItem.lastMessageTimestamp) {
                changes.add(ThreadChange.Timestamp(newItem.lastMessageTimestamp))
            }

            if (oldItem.message != newItem.message) {
                changes.add(ThreadChange.Message(newItem.message))
            }

            if (oldItem.name != newItem.name) {
                changes.add(ThreadChange.Name(newItem.name))
            }
            if(oldItem.user != newItem.user) {
                changes.add(ThreadChange.User(newItem.user))
            }


            // Read state is derived the same way as in the adapter's full bind, so both paths
            // agree; it is emitted only when it flips, for example when a new message raises
            // updatedAt past readAt and the row turns unread.
            val oldIsRead = (oldItem.readAt ?: oldItem.localReadAt) != null &&
                    (oldItem.readAt ?: oldItem.localReadAt)!! >= oldItem.updatedAt
            val newIsRead = (newItem.readAt ?: newItem.localReadAt) != null &&
                    (newItem.readAt ?: newItem.localReadAt)!! >= newItem.updatedAt

            if (oldIsRead != newIsRead) {
                changes.add(ThreadChange.ReadState(newIsRead))
            }

            return changes
        }
    }
}
