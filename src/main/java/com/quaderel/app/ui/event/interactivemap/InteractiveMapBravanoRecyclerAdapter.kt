/*
 * Shows exhibitors in a list with two row layouts, regular and VIP, and reports a tapped exhibitor
 * through the constructor callback. Each item's kind picks the view type, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder casts the item to the subtype that holder
 * expects.
 */
package com.quaderel.app.ui.event.interactivemap

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R
import exhibitor.ExhibitorViewHolder
import exhibitor.VipExhibitorViewHolder
import app.exhibitor.ExhibitorDomainModel
import app.exhibitor.ExhibitorListItem
import kotlin.properties.Delegates

class InteractiveMapBravanoRecyclerAdapter(
    private val onItemClickListener: (ExhibitorDomainModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal var selectedIndex: Int = -1

    /**
     * Every assignment redraws the whole list, even when the new list equals the old one.
     */
    var itemList: List<ExhibitorListItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int =
        itemList[position].kind

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ExhibitorViewHolder) {
            // The cast relies on kind 1 always being an ExhibitorItem and kind 2 an
            // ExhibitorVipItem; a mismatch throws ClassCastException here.
            val item = itemList[position] as ExhibitorListItem.ExhibitorItem
            viewHolder.bind(item.exhibitor, null, false) { onItemClickListener(it) }
        } else if (viewHolder is VipExhibitorViewHolder) {
            val item = itemList[position] as ExhibitorListItem.ExhibitorVipItem
            viewHolder.bind(item.exhibitor, null, false) { onItemClickListener(it) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // Only kinds 1 and 2 are handled. Any other kind throws when its row is created, so a new
        // item kind needs its own case here.
        return when (viewType) {
            1 -> {
                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_exhibitor, parent, false)
                ExhibitorViewHolder(view)
            }

            2 -> {
                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_exhibitor_vip, parent, false)
                VipExhibitorViewHolder(view)
            }

            else -> throw IllegalArgumentException("Unknown type!")
        }
    }

    override fun getItemCount(): Int = itemList.size
}
