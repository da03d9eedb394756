/*
 * Tells RecyclerView's DiffUtil how the old and new exhibitor lists relate, so an adapter can
 * apply only the changes. DiffUtil reads the two list sizes, pairs rows with areItemsTheSame, and
 * calls areContentsTheSame only for paired rows to decide whether a row must be rebound.
 */
package exhibitor

import androidx.recyclerview.widget.DiffUtil
import app.exhibitor.ExhibitorListItem

class ExhibitorDiffCallback(
    val oldItems: List<ExhibitorListItem>,
    val newItems: List<ExhibitorListItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    /**
     * Relies on ExhibitorListItem's equals, so whatever that equality compares decides whether a
     * paired row counts as changed and is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // Sections match by title and bravano by id. Items of different kinds never match, so
        // an exhibitor moving between regular and VIP is removed and reinserted.
        return when {
            oldItem is ExhibitorListItem.SectionItem && newItem is ExhibitorListItem.SectionItem -> {
                oldItem.title == newItem.title
            }
            oldItem is ExhibitorListItem.ExhibitorItem && newItem is ExhibitorListItem.ExhibitorItem -> {
                oldItem.exhibitor.id == newItem.exhibitor.id
            }
            oldItem is ExhibitorListItem.ExhibitorVipItem && newItem is ExhibitorListItem.ExhibitorVipItem -> {
                oldItem.exhibitor.id == newItem.exhibitor.id
            }
            else -> false
        }
    }
}
