/*
 * Binds event search results in a paged RecyclerView list, where each page the paging library
 * loads is diffed with the companion DiffCallback. Apart from the paged base class, the row
 * layout, diff rules and binding match a list built on ListAdapter. Each row gets its event and
 * the click callback.
 */
package ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.mappers.SearchResult
import app.ui.viewholder.EventHeaderViewHolder
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import androidx.paging.PagedListAdapter as PagedItemAdapter

class EventSearchListAdapter(private val onEventClick: (EventDomainModel) -> Unit) :
    PagedItemAdapter<SearchResult, EventHeaderViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<SearchResult>() {

        /**
         * Rows are matched by eventId. A list holding any subtype other than EventResult makes
         * this cast throw.
         */
        override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
            return (oldItem as SearchResult.EventResult).event.eventId == (newItem as SearchResult.EventResult).event.eventId
        }

        /**
         * Only the title is compared. For example, ids 7 and 7 with titles "A" and "B" mean the
         * same row with new content, so it is rebound in place.
         */
        override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
            return (oldItem as SearchResult.EventResult).event.title == (newItem as SearchResult.EventResult).event.title
        }

    }

    /**
     * Whether or not a payload is present, the event is bound in full.
     */
    override fun onBindViewHolder(holder: EventHeaderViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val event = getItem(position) as SearchResult.EventResult
            holder.bindEvent(event.event, onEventClick)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * viewType is not used because every row shares one layout. The parent is passed only for
     * layout parameters, with attachToRoot false.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EventHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_event_search, parent, false))

    override fun onBindViewHolder(holder: EventHeaderViewHolder, position: Int) {
        val event = getItem(position) as SearchResult.EventResult
        holder.bindEvent(event.event, onEventClick)
    }

}
