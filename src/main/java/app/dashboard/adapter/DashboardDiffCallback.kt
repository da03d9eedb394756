/*
 * DiffUtil callback for speaker lists: areItemsTheSame matches sections by title and speakers by
 * speaker id, while areContentsTheSame uses full equality, so a matched item with changed fields
 * is redrawn.
 */
package app.dashboard.adapter

import androidx.recyclerview.widget.DiffUtil
import speakers.SpeakerListItem

class DashboardDiffCallback(
    private val oldItems: List<SpeakerListItem>,
    private val newItems: List<SpeakerListItem>
) : DiffUtil.Callback() {

    override fun getNewListSize(): Int = newItems.size

    override fun getOldListSize(): Int = oldItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

        // A section never matches a speaker item, so a type change at a position counts as a
        // removal plus an insertion.
        return when {
            old is SpeakerListItem.SectionItem && new is SpeakerListItem.SectionItem -> old.title == new.title
            old is SpeakerListItem.SpeakerItem && new is SpeakerListItem.SpeakerItem -> old.speaker.id == new.speaker.id
            else -> false
        }
    }
}
