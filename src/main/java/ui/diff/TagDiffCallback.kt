/*
 * Tells DiffUtil how an old and a new agenda list differ: section rows match by title, session
 * rows by session id, and matched rows count as unchanged only when the items are equal.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import app.agenda5.AgendaItem
import app.agenda5.AgendaItem.SectionItem
import app.agenda5.AgendaItem.SessionItem

class TagDiffCallback(
    val oldItems: List<AgendaItem>,
    val newItems: List<AgendaItem>
) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses the items' equals, so a matched session whose other fields changed, such as its
        // room, gets rebound in place.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    /**
     * A section never matches a session, so a row that changes kind shows as a removal plus an
     * insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem is SectionItem && newItem is SectionItem -> {
                oldItem.title == newItem.title
            }
            oldItem is SessionItem && newItem is SessionItem -> {
                oldItem.session.id == newItem.session.id
            }
            else -> false
        }
    }
}
