/*
 * Adapter over a fixed list of EventListItem rows, all inflated from item_see_all_events into a
 * SectionEventViewHolder. A header row uses that layout by showing the title text and hiding the
 * event card. An event row gets a per-event transition name on the card and is then bound through
 * the holder along with the click listener. getItemCount reads items directly, so the list passed
 * in is exactly what the adapter shows.
 */
package eventlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import views.hide
import views.show

internal class EventListSectionAdapter(
    private val items: List<EventListItem>,
    private val listener: (
        event: EventDomainModel,
        transitionView: View,
        transitionName: String
    ) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup,
                   viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_see_all_events, parent, false)
            .let { SectionEventViewHolder(it) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
                   position: Int) {
        // Safe only because `onCreateViewHolder` always creates a SectionEventViewHolder.
        val viewHolder = holder as SectionEventViewHolder
        val item = items[position]

        if (item is EventListItem.EventItem) {
            // For eventId 42 this gives join_activity_transition42. EventsAdapter builds names the
            // same way, so a card's name differs for each eventId.
            val transitionName = "join_activity_transition${item.event.eventId}"
            viewHolder.itemView
                .findViewById<View>(R.id.event_view_holder_container)
                .transitionName = transitionName
        }

        when (item) {
            is EventListItem.SectionItem -> {
                viewHolder.itemView.findViewById<TextView>(R.id.section_title_text_view)
                    .let {
                        it.show()
                    }
                // A header row needs only its title, so the event card container is hidden. The
                // title text itself is set just below.
                viewHolder.itemView.findViewById<CardView>(R.id.event_view_holder_container)
                    .let {
                        it.hide()
                    }
                viewHolder.itemView.findViewById<TextView>(R.id.section_title_text_view)
                    .let {
                        it.text = item.title
                    }
            }
            is EventListItem.EventItem -> {
                viewHolder.bind(item.event, listener)
            }
        }
    }
}
