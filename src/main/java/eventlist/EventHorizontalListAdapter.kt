/*
 * Every position inflates item_event into an EventItemViewHolder and binds the event at that
 * position with the listType and listener given at construction. Items are diffed through
 * EventListDiffCallback, which keys on id. Both branches of j end in the same holder.bind call, so
 * a payload update redraws the whole row, not just part of it.
 */
package eventlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.v_2
import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout
import com.quaderel.app.ui.widget.eventlist.EventListType
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R

class EventHorizontalListAdapter(
    private val listType: EventListType,
    private val listener: EventHorizontalListLayout.EventHorizontalListCallback
) : v_2<EventDomainModel, EventItemViewHolder>(EventListDiffCallback) {

    override fun k(parent: ViewGroup, viewType: Int):
            EventItemViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_event, parent, false)
            .let { EventItemViewHolder(it) }
    }

    override fun i(holder: EventItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun j(
        holder: EventItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // The !! turns a null from m into a NullPointerException, so bind is never handed a
            // null event.
            val item = m(position)!!
            holder.bind(item, listType, listener)
        } else {
            bindItem(holder, position)
        }
    }

    private fun bindItem(holder: EventItemViewHolder, position: Int) {
        val event = m(position)!!
        holder.bind(event, listType, listener)
    }

}

/**
 * `a` matches events by id, so two events sharing a title stay distinct items; `b` requires
 * full equality.
 */
private object EventListDiffCallback : m_2.d<EventDomainModel>() {

    override fun a(oldItem: EventDomainModel, newItem: EventDomainModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun b(oldItem: EventDomainModel, newItem: EventDomainModel): Boolean {
        return oldItem == newItem
    }

}
