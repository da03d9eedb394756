/*
 * Feeds a recycler list of section titles, regular exhibitors and VIP exhibitors. Each item's kind
 * becomes its view type, onCreateViewHolder turns that type into a holder, and onBindViewHolder
 * casts the item to the subclass matching that holder. Assigning itemList diffs the old list
 * against the new one and dispatches the changes, so callers replace the list instead of calling
 * notify methods.
 */
package com.quaderel.app.ui.event.bravano.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R

import exhibitor.ExhibitorDiffCallback
import exhibitor.ExhibitorViewHolder
import exhibitor.VipExhibitorViewHolder

import app.exhibitor.ExhibitorDomainModel
import app.exhibitor.ExhibitorListItem

import app.ui.header.TitleViewHolder

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BravanoRecyclerAdapter(
    private val colors: EventColorsDomainModel,
    private val showVip: Boolean,
    private val onItemClick: (ExhibitorDomainModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so nothing is shown until the first assignment.
     */
    var itemList: List<ExhibitorListItem> by ItemListProperty(emptyList(), this)

    override fun getItemViewType(position: Int): Int {
        val item = itemList[position]
        // kind must be 0, 1 or 2, because any other value makes onCreateViewHolder throw.
        return item.kind
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ExhibitorViewHolder -> {
                // The cast holds only if an item's kind matches its subclass. For example, kind 1
                // yields ExhibitorViewHolder, so that item must be an ExhibitorItem or a
                // ClassCastException follows.
                val item = itemList[position] as ExhibitorListItem.ExhibitorItem
                holder.bind(item.exhibitor, colors, showVip) { onItemClick(it) }
            }

            is VipExhibitorViewHolder -> {
                val item = itemList[position] as ExhibitorListItem.ExhibitorVipItem
                holder.bind(item.exhibitor, colors, showVip) { onItemClick(it) }
            }

            is TitleViewHolder -> {
                val item = itemList[position] as ExhibitorListItem.SectionItem
                holder.setTitle(item.title)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> TitleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_section, parent, false)
            )

            1 -> ExhibitorViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_exhibitor, parent, false)
            )

            2 -> VipExhibitorViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_exhibitor_vip, parent, false)
            )

            else -> throw IllegalArgumentException("Unknown type!")
        }
    }

    override fun getItemCount(): Int = itemList.size

    // Dispatches a diff of the old and new list to the adapter on every change.
    private class ItemListProperty(
        initialValue: List<ExhibitorListItem>,
        private val adapter: BravanoRecyclerAdapter
    ) : ObservableProperty<List<ExhibitorListItem>>(initialValue) {
        /**
         * afterChange runs once the new list is stored, so the dispatched updates read the new
         * itemList. calculateDiff runs on whichever thread assigns the list.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ExhibitorListItem>,
            newValue: List<ExhibitorListItem>
        ) = DiffUtil.calculateDiff(ExhibitorDiffCallback(oldValue, newValue)).dispatchUpdatesTo(adapter)
    }
}
