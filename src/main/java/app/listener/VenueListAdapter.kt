/*
 * Shows venues in a RecyclerView, tinting highlighted rows with the event's main color and
 * reporting taps through onVenueClickListener. Assigning itemList runs a DiffUtil pass against the
 * previous list and dispatches the changes to this adapter. Matched rows get a
 * VenueDistancePayload, so the payload bind only resets their distance text, while new rows get a
 * full bindItem.
 */
package app.listener

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.numeractive.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VenueListAdapter(
    private val eventColors: EventColorsDomainModel,
    private val onVenueClickListener: (VenueDomainModel) -> Unit
) : RecyclerView.Adapter<VenueDistanceViewHolder>() {

    /**
     * Replace the whole list rather than mutating it, because only assignment reaches the observer
     * and triggers the diff.
     */
    var itemList: List<VenueListItem> by VenueListItemObserver(emptyList(), this)

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: VenueDistanceViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(
        holder: VenueDistanceViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is read, and any payload of another type falls back to a full
            // bind.
            when (val payload = payloads[0]) {
                is VenueDistancePayload -> {
                    holder.bindDistance(payload.distance)
                }
                else -> {
                    bindItem(holder, position)
                }
            }
        } else {
            bindItem(holder, position)
        }
    }

    private fun bindItem(
        holder: VenueDistanceViewHolder,
        position: Int
    ) {
        val item = itemList[position]
        // parseColor throws IllegalArgumentException if mainColor is not in a form it accepts,
        // such as #RRGGBB.
        val color = Color.parseColor(eventColors.mainColor)

        with(holder.itemView) {
            findViewById<TextView>(R.id.item_venue_title_text_view).text = item.venue.name
            // A full bind always clears the distance; it is filled only through a distance
            // payload.
            holder.bindDistance(null)

            if (item is VenueListItem.VenueListItemHighlighted) {
                // An alpha of 100 out of 255 gives roughly 39% opacity of the main color.
                findViewById<ConstraintLayout>(R.id.item_venue_constraint_layout).setBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        color,
                        100
                    )
                )
            } else {
                findViewById<ConstraintLayout>(R.id.item_venue_constraint_layout).setBackgroundColor(Color.WHITE)
            }

            setOnClickListener { onVenueClickListener(item.venue) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VenueDistanceViewHolder {

        return VenueDistanceViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_venue, parent, false)
        )
    }

    fun indexOfVenue(venueId: Int): Int {
        // Returns -1 when no item has this venue id.
        return itemList.indexOfFirst { it.venue.id == venueId }
    }

    internal class VenueListItemObserver(
        value: List<VenueListItem>,
        private val adapter: VenueListAdapter
    ) : ObservableProperty<List<VenueListItem>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<VenueListItem>,
            newValue: List<VenueListItem>
        ) {

            // calculateDiff runs on the thread that assigns itemList, so that thread pays for the
            // full comparison of both lists.
            val diff = DiffUtil.calculateDiff(
                VenueListDiffCallback(
                    oldValue,
                    newValue
                )
            )
            diff.dispatchUpdatesTo(adapter)
        }
    }

}
