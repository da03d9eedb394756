/*
 * Shows a paged list of inbox threads, inflating one row layout per holder and filling in the
 * avatar, name, last message, relative timestamp and read state. A fresh or full rebind sets every
 * field. When DiffUtil hands over payloads from ThreadDiffCallback, only the fields named by their
 * ThreadChange entries are redrawn. Both paths first point the holder's thread and click listener
 * at the current item, because bindName falls back to that thread's user when the name is null.
 */
package app.inbox3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagedListAdapter

import com.quaderel.numeractive.R

import inbox.InboxThreadDomainModel

class ThreadAdapter(
    _onThreadClickListener: (InboxThreadDomainModel) -> Unit
) : PagedListAdapter<InboxThreadDomainModel, ThreadViewHolder>(
    ThreadDiffCallback.DIFF_CALLBACK
) {

    private val onThreadClickListener = _onThreadClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThreadViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_inbox_thread, parent, false)
        return ThreadViewHolder(view)
    }

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        // Placeholder items are not bound
        val thread = getItem(position) ?: return

        // Must come before bindName: a null name makes bindName read thread.user, and an
        // unassigned lateinit would throw.
        holder.thread = thread

        // Re-set on every bind so a recycled row never reports the thread it showed before.
        holder.itemView.setOnClickListener { this.onThreadClickListener(thread) }

        holder.bindAvatar(thread.user)
        holder.bindName(thread.name)

        holder.itemView.findViewById<TextView>(R.id.item_inbox_thread_last_message_text_view).text = thread.message
        holder.bindTimestamp(thread.lastMessageTimestamp)

        holder.itemView.findViewById<TextView>(R.id.item_inbox_thread_timestamp_text_view).text = holder.formatRelativeTime(thread.lastMessageTimestamp)

        // readAt takes precedence over localReadAt, and the row counts as read only when that time
        // is at or after updatedAt; for example, readAt 10 with updatedAt 12 is unread and shown
        // in bold.
        val isRead = thread.readAt ?: thread.localReadAt

        val readStateValue = isRead != null && isRead >= thread.updatedAt
        holder.bindReadState(readStateValue)
    }

    override fun onBindViewHolder(
        holder: ThreadViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payloads means a full rebind was requested or no change list exists, so every field
        // is redrawn.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position)
            return
        }

        // Refreshing thread before the changes are applied lets a Name change with a null name
        // fall back to the new item's user.
        getItem(position)?.let { thread ->
            holder.thread = thread
            holder.itemView.setOnClickListener { this.onThreadClickListener(thread) }
        }

        // Each payload is a change list built by ThreadDiffCallback.getChangePayload, applied oldest first.
        val changes = payloads.flatMap { it as List<ThreadChange> }

        // An empty change list, returned when only fields the row does not show differ, leaves the
        // views untouched here.
        changes.forEach { change ->
            when (change) {
                is ThreadChange.Message -> {
                    holder.itemView.findViewById<TextView>(R.id.item_inbox_thread_last_message_text_view).text = change.message
                }

                is ThreadChange.Name -> {
                    holder.bindName(change.name)
                }

                is ThreadChange.Timestamp -> {
                    holder.bindTimestamp(change.timestamp)
                }

                is ThreadChange.ReadState -> {
                    holder.bindReadState(change.isRead)
                }

                is ThreadChange.User -> holder.bindAvatar(change.user)
            }
        }
    }
}
