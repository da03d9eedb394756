/*
 * Shows a flat list of section headers and speakers: each item's viewType picks the holder, and
 * binding casts the item to the subtype that holder expects. Assigning a new list to itemList
 * diffs it against the previous one through DashboardDiffCallback and dispatches only the changed
 * positions, so mutating the current list in place triggers no update. Tapping a speaker row
 * passes its speaker to listener.
 */
package com.quaderel.app.ui.event.speakers.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.adapter.DashboardDiffCallback
import app.dashboard.adapter.DashboardViewHolder
import app.ui.header.TitleViewHolder
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.numeractive.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import speakers.SpeakerListItem

class SpeakerAdapter(
    private val listener: (SpeakerDomainModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * afterChange runs after every assignment, even of an equal list; calculateDiff works
     * synchronously on the assigning thread before the adapter is notified.
     */
    private inner class ItemListObserver(initialValue: List<SpeakerListItem>) :
        ObservableProperty<List<SpeakerListItem>>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: List<SpeakerListItem>, newValue: List<SpeakerListItem>) {
            val diffCallback = DashboardDiffCallback(oldValue, newValue)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(this@SpeakerAdapter)
        }

    }

    /**
     * Starts empty, so getItemCount returns 0 until the first assignment.
     */
    private val itemListDelegate = ItemListObserver(mutableListOf())

    var itemList by itemListDelegate

    /**
     * Must return 0 or 1; any other value makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int =
        itemList[position].viewType

    // View type 0 is a section header, 1 is a speaker
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        0 -> TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_section, parent, false))
        1 -> DashboardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_speaker, parent, false))
        else -> throw IllegalArgumentException("Unknown type!")
    }

    override fun getItemCount(): Int = itemList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DashboardViewHolder -> {
                // Assumes the item at a speaker-holder position is a SpeakerItem, otherwise the
                // cast throws ClassCastException; a null speaker leaves the row unbound.
                val item = (itemList[position] as SpeakerListItem.SpeakerItem).speaker
                item?.let {
                    // Works on a copy, so the VIP tag added below never enters the speaker's own
                    // tag list; null tags give an empty list.
                    val tagList = item.tags?.toMutableList() ?: mutableListOf()

                    // VIP speakers get an extra leading tag
                    if (item.vip) {
                        val colorString = "#fec603"
                        val text = holder.itemView.context.getString(R.string.bravano_vip_section_title)
                        // Index 0 places this tag before all of the speaker's own tags.
                        tagList.add(0, ProfileTagDomainModel(id = -1, title = text, priority = 0, colorHex = colorString, eventId = null))
                    }

                    holder.itemView.findViewById<PersonView>(R.id.item_speaker_person_view).bind(item, false)
                    holder.itemView.findViewById<PersonView>(R.id.item_speaker_person_view).setUserTags(tagList)
                    holder.itemView.findViewById<PersonView>(R.id.item_speaker_person_view).setOnViewClickListener { listener(item) }
                }
            }
            is TitleViewHolder -> {
                holder.setTitle((itemList[position] as SpeakerListItem.SectionItem).title)
            }
        }
    }
}
