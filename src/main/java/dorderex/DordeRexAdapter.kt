/*
 * Shows venue categories in a RecyclerView, one inflated row per category with its name, a pin
 * tinted in the event's main color and the venue count. A tap on a row hands that category to the
 * listener given in the constructor. The owner supplies data by assigning itemList.
 */
package dorderex

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import kotlin.properties.Delegates
import app.venues.VenuesCategoryWithCount

class DordeRexAdapter(
    private val eventColors: EventColorsDomainModel,
    private val onCategoryClickListener: (VenuesCategoryWithCount) -> Unit
) : RecyclerView.Adapter<VenuesCategoryViewHolder>() {

    /**
     * Every assignment, even of an equal list, redraws all rows through notifyDataSetChanged,
     * since no diff is computed. Positions are looked up in whatever list is current at bind time.
     */
    var itemList by Delegates.observable(emptyList<VenuesCategoryWithCount>()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: VenuesCategoryViewHolder, position: Int) {
        val venuesCategoryWithCount = itemList[position]
        holder.itemView.run {
            // The listener is set again on each bind, so a recycled row always reports the
            // category it now shows, not the one it showed before.
            setOnClickListener {
                onCategoryClickListener(venuesCategoryWithCount)
            }
            findViewById<ConstraintLayout>(R.id.item_venues_category_background_constraint_layout)
                .clipToOutline = true
            // Color.parseColor throws IllegalArgumentException if mainColor is not a parsable
            // color string, and that would fail the bind of the row.
            findViewById<ImageView>(R.id.item_venuses_category_pin_image_view).imageTintList =
                ColorStateList.valueOf(Color.parseColor(eventColors.mainColor))
            findViewById<TextView>(R.id.item_venues_category_name_text_view).text =
                venuesCategoryWithCount.category.name
            // The count is wrapped in parentheses, so a category with 12 venues shows "(12)".
            findViewById<TextView>(R.id.item_venues_category_venues_count_text_view).text =
                StringBuilder().apply {
                    append('(')
                    append(venuesCategoryWithCount.venuesCount)
                    append(')')
                }.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VenuesCategoryViewHolder {
        return VenuesCategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_venues_category, parent, false)
        )
    }
}
