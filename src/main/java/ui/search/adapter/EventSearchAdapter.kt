/*
 * Shows event search results in a RecyclerView list that is fed through submitList. ListAdapter
 * diffs each new list against the old one with the companion DiffCallback, so only changed rows
 * are rebound. Each row is inflated from the event search layout and bound to its event and the
 * click callback.
 */
package ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.mappers.SearchResult
import app.ui.viewholder.EventHeaderViewHolder
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R

class EventSearchAdapter(private val onEventClick: (EventDomainModel) -> Unit) : ListAdapter<SearchResult, EventHeaderViewHolder>(
    DiffCallback
) {

    companion object DiffCallback : DiffUtil.ItemCallback<SearchResult>() {

        /**
         * Two results are the same row when their event ids match. Items must all be EventResult,
         * or the cast throws.
         */
        override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
            return (oldItem as SearchResult.EventResult).event.eventId == (newItem as SearchResult.EventResult).event.eventId
        }

        /**
         * Only the title counts as content. Two results with the same id and title but different
         * other fields are treated as unchanged, so that row is not rebound.
         */
        override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean {
            return (oldItem as SearchResult.EventResult).event.title == (newItem as SearchResult.EventResult).event.title
        }

    }

    /**
     * A non-empty payload list still leads to a full bindEvent, the same as the no-payload path
     * below.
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
     * viewType is ignored because this adapter has a single row type. The parent is passed without
     * attaching so the RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EventHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_event_search, parent, false))

    override fun onBindViewHolder(holder: EventHeaderViewHolder, position: Int) {
        val event = getItem(position) as SearchResult.EventResult
        holder.bindEvent(event.event, onEventClick)
    }

}
