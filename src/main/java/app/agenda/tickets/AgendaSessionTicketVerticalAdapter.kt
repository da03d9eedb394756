/*
 * Shows agenda session ticket reservations as vertical cards in a RecyclerView, diffed by id and
 * then by equals. bind fills the event title, ticket name, session start date and place, and loads
 * the event logo through Picasso. It tints the header when event colors were given and fades the
 * whole card once the session has ended. Every child is looked up with findViewById on each bind,
 * and the click callback receives the bound model.
 */
package app.agenda.tickets

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import dateformat.DateFormatter
import java.util.Locale
import org.joda.time.DateTime

/**
 * When this is null, the header keeps the colors from the layout, because bind never sets them.
 */
class AgendaSessionTicketVerticalAdapter(
    private val eventColors: EventColorsDomainModel?,
    private val clickListener: (AgendaSessionTicketReservationDomainModel) -> Unit
) : ListAdapter<AgendaSessionTicketReservationDomainModel, AgendaSessionTicketVerticalViewHolder>(
    DIFF_CALLBACK
) {

    companion object {

        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<AgendaSessionTicketReservationDomainModel>() {
                override fun areItemsTheSame(
                    oldItem: AgendaSessionTicketReservationDomainModel,
                    newItem: AgendaSessionTicketReservationDomainModel
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: AgendaSessionTicketReservationDomainModel,
                    newItem: AgendaSessionTicketReservationDomainModel
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onBindViewHolder(
        holder: AgendaSessionTicketVerticalViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every notification triggers a full rebind.
        bind(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AgendaSessionTicketVerticalViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_agenda_session_ticket_reservation_vertical, parent, false)
        return AgendaSessionTicketVerticalViewHolder(view)
    }

    override fun onBindViewHolder(holder: AgendaSessionTicketVerticalViewHolder, position: Int) {
        bind(holder, position)
    }

    private fun bind(holder: AgendaSessionTicketVerticalViewHolder, position: Int) {
        val model = getItem(position)
        val view = holder.itemView

        // Clipping to outline trims the card, the event image and the QR button to the outlines of
        // their backgrounds.
        view.clipToOutline = true
        view.findViewById<ImageView>(R.id.item_astr_vertical_event_image_view).clipToOutline = true
        view.findViewById<ImageView>(R.id.item_astr_qr_button).clipToOutline = true

        view.findViewById<TextView>(R.id.item_astr_vertical_header_text_view).text =
            model.eventDisplayData.title

        view.findViewById<TextView>(R.id.item_astr_vertical_title_text_view).text =
            model.ticketName

        // The start time is formatted in the event's timezone, not the device's, while the 12- or
        // 24-hour style comes from the device setting.
        view.findViewById<TextView>(R.id.item_astr_date_text_view).text =
            DateFormatter.formatDateTime(
                model.agendaSessionDisplayData.startTimestamp,
                DateFormat.is24HourFormat(view.context),
                model.eventDisplayData.timezone
            )

        // With no place tag the text becomes null, which TextView shows as empty, so a place left
        // by a recycled card is cleared.
        view.findViewById<TextView>(R.id.item_astr_place_text_view).text =
            model.agendaSessionDisplayData.placeTag?.value

        // Labels are uppercased with the device's default locale, so that locale's case rules
        // apply.
        view.findViewById<TextView>(R.id.item_astr_vertical_ticket_date_title_text_view).text =
            view.context.getString(R.string.date).uppercase(Locale.getDefault())

        view.findViewById<TextView>(R.id.item_astr_vertical_ticket_place_title_text_view).text =
            view.context.getString(R.string.place).uppercase(Locale.getDefault())

        // A missing logo or thumbnail URL gives Picasso a null path, so no request is made and the
        // placeholder is shown.
        val loadEventLogo = Picasso.get().load(model.eventDisplayData.logoAttachment?.thumbnail200Url)

        // placeholder and error return the same request builder, so these settings apply to
        // loadEventLogo even though the result of the chain is discarded.
        loadEventLogo.placeholder(R.drawable.icon_event_logo_placeholder)
            .error(R.drawable.icon_event_logo_placeholder)

        loadEventLogo.into(view.findViewById<ImageView>(R.id.item_astr_vertical_event_image_view))

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // aborts this bind.
        if (eventColors != null) {
            view.findViewById<View>(R.id.item_astr_vertical_header_background_view).backgroundTintList =
                ColorStateList.valueOf(Color.parseColor(eventColors.mainColor))
            view.findViewById<TextView>(R.id.item_astr_vertical_header_text_view)
                .setTextColor(Color.parseColor(eventColors.mainTextColor))
        }

        val now = DateTime().millis

        // Here the whole root layout fades, and the else branch restores full opacity on recycled
        // cards. An end exactly equal to now is not dimmed.
        if (model.agendaSessionDisplayData.endTimestamp < now) {
            view.findViewById<ConstraintLayout>(R.id.item_astr_root_constraint_layout).alpha = 0.5f
        } else {
            view.findViewById<ConstraintLayout>(R.id.item_astr_root_constraint_layout).alpha = 1f
        }

        // The listener is rebound each time so a click reports this position's model.
        view.setOnClickListener { clickListener(model) }
    }
}
