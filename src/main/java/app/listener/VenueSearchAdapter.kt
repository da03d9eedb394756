/*
 * Lists venue search results by name and passes a tapped venue to onClickListener. Assigning
 * venues triggers notifyDataSetChanged, so every visible row is rebound with no item animations.
 */
package app.listener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.numeractive.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class VenueSearchAdapter(private val onClickListener: (VenueDomainModel) -> Unit) :
    RecyclerView.Adapter<VenueSearchAdapter.VenueSearchViewHolder>() {
    /**
     * Only reassignment refreshes the list, since the property holds a read-only List.
     */
    var venues: List<VenueDomainModel> by VenueSearchObserver(emptyList(), this)

    override fun getItemCount(): Int {
        return venues.size
    }

    override fun onBindViewHolder(holder: VenueSearchViewHolder, position: Int) {
        // The listener is set on each bind, so a recycled row always calls back with the venue it
        // currently shows.
        holder.setVenue(venues[position], onClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VenueSearchViewHolder {

        return VenueSearchViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_venue_search, parent, false)
        )
    }


    class VenueSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val viewType =0
        }

        fun setVenue(venue: VenueDomainModel, onClickListener: (VenueDomainModel) -> Unit) {
            with(itemView){
                findViewById<TextView>(R.id.venue_search_title_text_view).text = venue.name
                setOnClickListener { onClickListener(venue) }
            }
        }
    }

    internal class VenueSearchObserver(
        value: List<VenueDomainModel>,
        private val adapter: VenueSearchAdapter
    ) :
        ObservableProperty<List<VenueDomainModel>>(value) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<VenueDomainModel>,
            newValue: List<VenueDomainModel>
        ) {
            // No diff is computed. The old and new lists are ignored and the adapter reloads
            // everything, even when the same list is assigned again.
            adapter.notifyDataSetChanged()
        }
    }

}
