/*
 * Compares two venue item lists for the list adapter. Items match only if they are the same
 * variant and share a venue id, so switching a venue between highlighted and plain counts as a
 * removal plus an insertion. Every matched pair is reported as changed and gets a payload with a
 * null distance.
 */
package app.listener

import androidx.recyclerview.widget.DiffUtil

class VenueListDiffCallback(
    private val oldItems: List<VenueListItem>,
    private val newItems: List<VenueListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size
    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return (oldItems[oldItemPosition] is VenueListItem.VenueListItemHighlighted &&
            newItems[newItemPosition] is VenueListItem.VenueListItemHighlighted ||
            oldItems[oldItemPosition] is VenueListItem.VenueListItemPlain &&
            newItems[newItemPosition] is VenueListItem.VenueListItemPlain) &&
                oldItems[oldItemPosition].venue.id == newItems[newItemPosition].venue.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return false
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return VenueDistancePayload(null)
    }

}
