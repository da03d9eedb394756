/*
 * Holds one venue list row and fills in its distance text.
 */
package app.listener

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R

class VenueDistanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
        const val viewType = 0
    }

    fun bindDistance(distance: Double?) {
        // Formats to one decimal place with the default locale, so 3.26 becomes "3.3 KM"; null
        // shows an empty string.
        itemView.findViewById<TextView>(R.id.item_venue_distance_text_view).text = distance?.let { dist -> "%.1f KM".format(dist) } ?: ""
    }

}
