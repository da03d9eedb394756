/*
 * Fills one event row in a RecyclerView: bindEvent loads the logo thumbnail through Picasso or
 * shows a placeholder when the event has no logo, sets title and formatted date, and makes the
 * whole row call the listener with that event.
 */
package app.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

class EventHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bindEvent(event: EventDomainModel, listener: (EventDomainModel) -> Unit) {
        // The else branch sets the placeholder explicitly because a recycled row would otherwise
        // keep the previous event's logo.
        if (event.logo != null) {
            Picasso.get().load(event.logo!!.thumbnail200Url).into(itemView.findViewById<ImageView>(R.id.logo_image_view), null)
        } else {
            itemView.findViewById<ImageView>(R.id.logo_image_view).setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.icon_event_logo_placeholder))
        }
        itemView.findViewById<TextView>(R.id.event_title_text_view).text = event.title
        itemView.findViewById<TextView>(R.id.event_date_text_view).text = event.formattedDate


        itemView.setOnClickListener { listener(event) }
    }
}
