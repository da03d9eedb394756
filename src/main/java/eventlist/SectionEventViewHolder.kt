/*
 * Binds an event to a section row: it shows the card, sets the title, date and logo, and hands
 * clicks to a lambda together with the card's transition name.
 */
package eventlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import views.hide
import views.show

class SectionEventViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    fun bind(model: EventDomainModel, onItemClick: (EventDomainModel, View, String) -> Unit) {

        // Setting both visibilities on each bind leaves the row in the same state, whatever it
        // showed before.
        itemView.findViewById<TextView>(R.id.section_title_text_view).hide()
        itemView.findViewById<CardView>(R.id.event_view_holder_container).show()

        // The string passed here matches the transitionName set on the container below, for
        // example join_activity_transition_7 for eventId 7.
        itemView.setOnClickListener { onItemClick(model, itemView, "join_activity_transition_${model.eventId}") }

        // Title
        itemView.findViewById<TextView>(R.id.event_title_text_view).text = model.title

        // Date
        itemView.findViewById<TextView>(R.id.event_date_text_view).text = model.formattedDate

        // Event Logo
        Picasso.get()
            .load(model.logo?.thumbnail200Url)
            .placeholder(R.drawable.icon_event_logo_placeholder)
            .into(itemView.findViewById<ImageView>(R.id.event_logo_image_view))

        val eventId = model.eventId
        val transitionId = "join_activity_transition_$eventId"
        itemView.findViewById<CardView>(R.id.event_view_holder_container).transitionName =
            transitionId
    }

}
