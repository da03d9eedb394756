/*
 * Feeds a RecyclerView with a mixed list of section titles and sessions. Assigning itemList runs a
 * DiffUtil pass through the delegated property and sends only the computed changes to the adapter.
 * Each item's type picks the kind of holder. Binding casts the item to the matching AgendaItem
 * subtype and then forwards the colours, selection mode and listeners given to the constructor.
 */
package com.quaderel.app.ui.widget.session

import app.agenda5.AgendaItem
import app.agenda5.AgendaSessionModel
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.numeractive.R
import ui.diff.TagDiffCallback
import app.ui.header.TitleViewHolder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SessionsRecyclerAdapter(
    private val eventColors: EventColorsDomainModel,
    private val onSessionClickListener: (AgendaSessionModel) -> Unit,
    private val selectionMode: Boolean,
    private val onSpeakerClickListener: (SpeakerDomainModel) -> Unit,
    private val onSelectionChangeListener: ((AgendaSessionModel, Boolean) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemListObservable = ItemListObservable(ArrayList(), this)

    /**
     * Only assigning a new list triggers the diff; changing a list in place notifies nothing.
     */
    var itemList by itemListObservable

    // Dispatches list changes to the adapter through DiffUtil
    class ItemListObservable(
        initialValue: List<AgendaItem>,
        private val adapter: SessionsRecyclerAdapter
    ) : ObservableProperty<List<AgendaItem>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<AgendaItem>,
            newValue: List<AgendaItem>
        ) {
            // The diff runs synchronously on the thread that assigns itemList, after the new value
            // is already stored, so item counts read during dispatch are the new ones.
            val diff = DiffUtil.calculateDiff(TagDiffCallback(oldValue, newValue))
            diff.dispatchUpdatesTo(adapter)
        }
    }

    override fun getItemViewType(
        position: Int
    ): Int {
        return itemList[position].type
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is SessionViewHolder) {
            // Items of type 1 must be SessionItem and items of type 0 must be SectionItem; a
            // mismatch throws ClassCastException here.
            val sessionItem: AgendaItem.SessionItem = itemList[position] as AgendaItem.SessionItem
            val session = sessionItem.session
            holder.bind(
                session,
                eventColors,
                selectionMode,
                onSessionClickListener,
                onSpeakerClickListener,
                {
                    // The holder reports only the new selected state, so this wrapper adds the
                    // bound session; with no listener the change is dropped.
                    onSelectionChangeListener?.invoke(session, it)
                }
            )
        } else if (holder is TitleViewHolder) {
            val sectionItem: AgendaItem.SectionItem = itemList[position] as AgendaItem.SectionItem
            holder.setTitle(sectionItem.title)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than 0 or 1 throws.
        return when (viewType) {
            0 -> TitleViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_section, parent, false)
            )
            1 -> SessionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_session, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown type!")
        }
    }

    override fun getItemCount() = itemList.size
}
