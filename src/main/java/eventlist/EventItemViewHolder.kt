/*
 * Fills a reused event card with one event's title, date, logo and transition names, and routes
 * clicks to the host callbacks. Only the MY_EVENTS list type shows the options button. A
 * cache-only logo load falls back through EventLogoCallback to a network load with a placeholder.
 */
package eventlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout
import com.quaderel.app.ui.widget.eventlist.EventListType
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import views.hide
import views.show
import imageloading.ImageLoadCallback

class EventItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    fun bind(model: EventDomainModel, type: EventListType, hostCallbacks: EventHorizontalListLayout.EventHorizontalListCallback) {

        when (type) {
            // Views are reused across items, so the button is shown here and hidden in the else
            // branch; without the hide, a card bound earlier as MY_EVENTS would keep its button.
            EventListType.MY_EVENTS -> {
                itemView.findViewById<ImageView>(R.id.event_item_options_button).show()
                itemView.findViewById<ImageView>(R.id.event_item_options_button)
                    .setOnClickListener(
                        EventActionsMenuClickListener(
                            itemView,
                            hostCallbacks,
                            model
                        )
                    )
            }
            else -> {
                itemView.findViewById<ImageView>(R.id.event_item_options_button).hide()
            }
        }

        // The listener is replaced on every bind, so it always refers to the current model.
        itemView.setOnClickListener { hostCallbacks.onEventItemClicked(model, this) }

        itemView.findViewById<TextView>(R.id.event_item_title_text_view).text = model.title
        itemView.findViewById<TextView>(R.id.event_item_date_text_view).text = model.formattedDate

        // Event Logo
        val eventLogo = model.logo
        // With no logo, the placeholder is loaded directly and no error callback is attached.
        if (eventLogo == null) {
            Picasso.get()
                .load(R.drawable.icon_event_logo_placeholder)
                .into(itemView.findViewById<ImageView>(R.id.event_item_logo_image_view))
        } else {
            // NetworkPolicy.OFFLINE lets Picasso use only cached copies, so a cache miss reaches
            // EventLogoCallback.onError instead of the network.
            Picasso.get()
                .load(eventLogo.thumbnail200Url)
                .noFade()
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(
                    itemView.findViewById<ImageView>(R.id.event_item_logo_image_view),
                    EventLogoCallback(itemView, model)
                )
        }

        val eventId = model.eventId
        // For eventId 42, the card gets join_activity_transition_42 and the logo gets
        // join_activity_transition_42_logo, so each item has distinct transition names.
        val transitionId = "join_activity_transition_$eventId"
        itemView.findViewById<CardView>(R.id.event_view_holder_container).transitionName =
            transitionId
        itemView.findViewById<ImageView>(R.id.event_item_logo_image_view).transitionName = "${transitionId}_logo"
    }

    private class EventLogoCallback(
        private val view: View,
        private val model: EventDomainModel
    ): ImageLoadCallback {

        override fun onSuccess() {
            //do nothing
        }

        /**
         * This callback is only built in the branch where model.logo is non-null, which the !!
         * below relies on.
         */
        override fun onError() {
            val eventLogoImageView = view.findViewById<ImageView>(R.id.event_item_logo_image_view)
            if (eventLogoImageView != null) {
                // The second load drops the OFFLINE policy and shows the placeholder until it
                // completes.
                Picasso.get()
                    .load(model.logo!!.thumbnail200Url)
                    .placeholder(R.drawable.icon_event_logo_placeholder)
                    .into(eventLogoImageView)
            }
        }
    }

}
