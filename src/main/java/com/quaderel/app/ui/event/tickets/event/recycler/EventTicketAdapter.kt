/*
 * Shows one row per event ticket in a RecyclerView: the event logo, the title, a horizontal list
 * of its session tickets and a status line that depends on whether the event has a reservation.
 * The ListAdapter diffs submitted lists, matching rows by event id and comparing their contents
 * with equals. Both bind overloads go through bindItem, which rebuilds the whole row on every
 * bind. Clicks go to the host through HostCallbacks: a row click passes the event reservation, and
 * a click in the nested list passes a session reservation. Rows for events whose end date has
 * passed are dimmed.
 */
package com.quaderel.app.ui.event.tickets.event.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import dateformat.DateFormatter as DateTimeUtils
import app.ui.common.PaddingItemDecoration
import org.joda.time.DateTime
import app.agenda.tickets.AgendaSessionTicketHorizontalAdapter
import ticketholder.EventTicketViewHolder
import tickets.EventTicketItem
import app.util.CommonUtils
import views.hide
import views.show

/**
 * The single HostCallbacks given at construction is captured by every row's click listener and by
 * every nested session adapter this adapter creates.
 */
class EventTicketAdapter(
    private val hostCallbacks: HostCallbacks
) : ListAdapter<EventTicketItem, EventTicketViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows whose event ids match are treated as the same row, so an edited event is rebound in
         * place rather than removed and inserted; any field difference seen by equals then
         * triggers the rebind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<EventTicketItem>() {
            override fun areItemsTheSame(
                oldItem: EventTicketItem,
                newItem: EventTicketItem
            ) = oldItem.eventDisplayData.id == newItem.eventDisplayData.id

            override fun areContentsTheSame(
                oldItem: EventTicketItem,
                newItem: EventTicketItem
            ) = oldItem == newItem
        }
    }

    /**
     * Payloads are never read, so a partial-change notification still rebinds the whole row.
     */
    override fun onBindViewHolder(
        holder: EventTicketViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        bindItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventTicketViewHolder {
        return EventTicketViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_event_ticket, parent, false)
        )
    }

    override fun onBindViewHolder(holder: EventTicketViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: EventTicketViewHolder, position: Int) {
        // getItem returns the element of the current list at this position; the !! only asserts
        // that it is non-null.
        val partnerItem = getItem(position)!!
        with(holder.itemView) {
            // clipToOutline makes these image views clip their drawn content to the outline of
            // their background shape.
            findViewById<ImageView>(R.id.item_ticket_logo_image_view).apply {
                clipToOutline = true
            }
            findViewById<ImageView>(R.id.item_ticket_qr_button).apply {
                clipToOutline = true
            }
            // If the attachment or its URL is null, Picasso shows the placeholder; the error
            // drawable is the same placeholder, so a failed load looks the same as a missing logo.
            Picasso.get().load(partnerItem.eventDisplayData.logoAttachment?.thumbnail750Url)
                .placeholder(R.drawable.icon_event_logo_placeholder)
                .error(R.drawable.icon_event_logo_placeholder)
                .into(findViewById<ImageView>(R.id.item_ticket_logo_image_view), null)
            findViewById<TextView>(R.id.item_ticket_title_text_view).text =
                partnerItem.eventDisplayData.title
            // A new nested adapter is created on every bind and stored on the holder, so a
            // recycled holder never keeps the previous event's sessions or click handling.
            holder._sessionTicketsRecyclerAdapter = AgendaSessionTicketHorizontalAdapter {
                hostCallbacks.onSessionTicketClick(it)
            }
            holder._sessionTicketsRecyclerAdapter.submitList(partnerItem.agendaSessionTicketList)
            findViewById<RecyclerView>(R.id.item_ticket_session_tickets_recycler_view).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // The layout manager is replaced on every bind, but the decoration is added only
                // when none is present, because decorations stay on a recycled RecyclerView and
                // adding another would stack the padding.
                if (itemDecorationCount == 0) addItemDecoration(
                    PaddingItemDecoration(
                        CommonUtils.dpToPx(8),
                        CommonUtils.dpToPx(8),
                        CommonUtils.dpToPx(16)
                    )
                )
                adapter = holder._sessionTicketsRecyclerAdapter
            }
            // One timestamp serves both the scroll choice and the dimming below, so the two
            // decisions use the same instant.
            val currentDate = DateTime().millis
            // Picks the first session whose end date is after currentDate. If the list is empty or
            // every session has ended, no scroll is made.
            partnerItem.agendaSessionTicketList.firstOrNull { it.agendaSessionDisplayData.endTimestamp > currentDate }
                ?.let { sessionTicket ->
                    val index = partnerItem.agendaSessionTicketList.indexOf(sessionTicket)
                    // Scrolls the nested list so that the first ongoing or upcoming session is
                    // visible.
                    findViewById<RecyclerView>(R.id.item_ticket_session_tickets_recycler_view)
                        .scrollToPosition(index)
                }
            // With a reservation, the QR button is shown and a row click opens that reservation.
            // Without one, the listener is cleared so a recycled row does not keep the previous
            // item's action, and the subtitle says either that a ticket is still missing or that
            // none is required.
            partnerItem.eventTicketReservation?.let { eventTicket ->
                findViewById<ImageView>(R.id.item_ticket_qr_button).show()
                setOnClickListener {
                    hostCallbacks.onTicketClick(
                        partnerItem.eventTicketReservation!!
                    )
                }
                findViewById<TextView>(R.id.item_ticket_subname_text_view).text =
                    eventTicket.ticketName
            } ?: also {
                if (partnerItem.eventDisplayData.entranceWithTicket) {
                    setOnClickListener(null)
                    findViewById<TextView>(R.id.item_ticket_subname_text_view).text =
                        context.getString(R.string.tickets_dont_have_ticket_yet)
                    findViewById<ImageView>(R.id.item_ticket_qr_button).hide()
                } else {
                    setOnClickListener(null)
                    findViewById<TextView>(R.id.item_ticket_subname_text_view).text =
                        context.getString(R.string.tickets_event_not_required)
                    findViewById<ImageView>(R.id.item_ticket_qr_button).hide()
                }
            }
            // endDate is parsed to epoch millis and compared with now; an event that ended before
            // currentDate drops to alpha 0.5. The else branch restores 1 because holders are
            // reused.
            if (DateTimeUtils.parseMillis(partnerItem.eventDisplayData.endDate) < currentDate) {
                findViewById<ConstraintLayout>(R.id.item_ticket_root_constraint_layout).alpha =
                    0.5f
            } else {
                findViewById<ConstraintLayout>(R.id.item_ticket_root_constraint_layout).alpha =
                    1f
            }
        }
    }

    /**
     * Implemented by the host screen to receive row clicks and nested session clicks.
     */
    interface HostCallbacks {

        fun onTicketClick(ticket: EventTicketReservationDomainModel)
        fun onSessionTicketClick(sessionTicket: AgendaSessionTicketReservationDomainModel)
    }
}
