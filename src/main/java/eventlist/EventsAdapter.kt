/*
 * Adapter for a flat list of events drawn with item_see_all_events in a SectionEventViewHolder.
 * Before each bind, it names the card container join_activity_transition plus the eventId, the
 * same scheme EventListSectionAdapter uses, and then hands the click listener to the holder.
 * Unlike the other two event adapters, its diff callback compares eventId instead of id.
 */
package eventlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.m_2
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import g1.k_2

class EventsAdapter(
    private val listener: (
        event: EventDomainModel,
        transitionView: View,
        transitionName: String
    ) -> Unit
) : k_2<EventDomainModel, SectionEventViewHolder>(EventsDiffCallback) {

    override fun k(parent: ViewGroup, viewType: Int) =
        SectionEventViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_see_all_events, parent, false)
        )

    override fun i(holder: SectionEventViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun j(
        holder: SectionEventViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            val item = m(position)
            // For eventId 7 the container is named join_activity_transition7. The name is set on
            // every bind because a reused holder may still carry the name of an earlier position.
            val transitionName = "join_activity_transition${item?.eventId}"
            holder.itemView
                .findViewById<View>(R.id.event_view_holder_container)
                .transitionName = transitionName
            holder.bind(item!!, listener)
        } else {
            bindItem(holder, position)
        }
    }

    private fun bindItem(sectionHolder: SectionEventViewHolder, position: Int) {
        val transitionName = "join_activity_transition${m(position)?.eventId}"
        sectionHolder.itemView
            .findViewById<View>(R.id.event_view_holder_container)
            .transitionName = transitionName
        val item = m(position)!!
        sectionHolder.bind(item, listener)
    }
}

/**
 * Events are matched by eventId; `b` requires full equality.
 */
private object EventsDiffCallback : m_2.d<EventDomainModel>() {

    override fun a(oldItem: EventDomainModel, newItem: EventDomainModel): Boolean {
        // A matching eventId counts as the same item even if other fields differ; b then compares
        // the whole object.
        return oldItem.eventId == newItem.eventId
    }

    override fun b(oldItem: EventDomainModel, newItem: EventDomainModel): Boolean {
        return oldItem == newItem
    }

}
