/*
 * Every position inflates item_event into an EventItemViewHolder and binds the event from m with
 * the listType and listener given at construction. Both branches of j end in that same bind, so
 * payloads do not narrow what gets redrawn. Its base class is k_2, not the v_2 used by the
 * horizontal adapter.
 */
package eventlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.m_2
import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout
import com.quaderel.app.ui.widget.eventlist.EventListType
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import g1.k_2

/**
 * Binds the same way as the horizontal adapter, with its own copy of the id-based diff
 * callback.
 */
internal class EventVerticalListAdapter(
    private val listType: EventListType,
    private val listener: EventHorizontalListLayout.EventHorizontalListCallback
) : k_2<EventDomainModel, EventItemViewHolder>(
    EventHorizontalDiffCallback) {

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
            val item = m(position)!!
            holder.bind(
                item,
                listType,
                listener
            )
        } else {
            bindItem(
                holder,
                position
            )
        }
    }

    private fun bindItem(holder: EventItemViewHolder, position: Int) {
        // m(position) is asserted non-null here, so a null throws before bind runs.
        val item = m(position)!!
        holder.bind(
            item,
            listType,
            listener
        )
    }

}

/**
 * `a` matches events by id, so two events sharing a title stay distinct items; `b` requires
 * full equality.
 */
private object EventHorizontalDiffCallback : m_2.d<EventDomainModel>() {

    /**
     * Because only id is compared, an event with the same id but edited fields still matches here.
     * It then fails only the full-equality check in b.
     */
    override fun a(oldItem: EventDomainModel, newItem: EventDomainModel): Boolean {
        return oldItem.id == newItem.id
    }

    override fun b(oldItem: EventDomainModel, newItem: EventDomainModel): Boolean {
        return oldItem == newItem
    }

}
