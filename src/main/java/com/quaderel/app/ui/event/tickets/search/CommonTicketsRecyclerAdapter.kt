/*
 * Shows a mixed list of ticket search results: section titles, event tickets and agenda session
 * tickets. Assigning itemList triggers a full rebind through ItemListObserver. Each item's
 * viewType picks the holder built in onCreateViewHolder. onBindViewHolder then fills the row
 * according to the holder's class, casting the item to the matching result subtype. Taps go to the
 * HostCallbacks passed in by the owner, with the tapped row's ticket rather than its position.
 */
package com.quaderel.app.ui.event.tickets.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.header.TitleViewHolder
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import com.quaderel.app.ticketreservation.TicketReservationSearchResult
import ticketholders.AgendaSessionTicketViewHolder
import app.common.EmptyViewHolder

class CommonTicketsRecyclerAdapter(
    private val _hostCallbacks: HostCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner implements this to receive taps, and each call carries the ticket object bound to
     * the tapped row.
     */
    interface HostCallbacks {

        fun onEventTicketClick(ticket: EventTicketReservationDomainModel)

        fun onAgendaSessionTicketClick(ticket: AgendaSessionTicketReservationDomainModel)

    }

    /**
     * Backs itemList. afterChange runs on every assignment, even of an equal or identical list, so
     * each set redraws every row.
     */
    class ItemListObserver(
        initialValue: List<TicketReservationSearchResult>,
        private val adapter: CommonTicketsRecyclerAdapter
    ) : ObservableProperty<List<TicketReservationSearchResult>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<TicketReservationSearchResult>,
            newValue: List<TicketReservationSearchResult>
        ) {
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Starts empty, so getItemCount returns 0 until the owner assigns a list.
     */
    private val itemListDelegate = ItemListObserver(listOf(), this)

    var itemList by itemListDelegate

    override fun getItemCount(): Int = itemList.size

    /**
     * Each item's viewType must be 0, 1 or 2, or onCreateViewHolder throws. It must also match the
     * item's subtype (0 for Section, 1 for EventTicket, 2 for AgendaSessionTicket), or the casts
     * in onBindViewHolder throw ClassCastException.
     */
    override fun getItemViewType(position: Int): Int = itemList[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                TitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_section,
                        parent,
                        false
                    )
                )
            }
            1 -> {
                EmptyViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_search_event_ticket, parent, false)
                )
            }
            2 -> {
                AgendaSessionTicketViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_search_agenda_session_ticket,
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException("Unknown type!")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // Type 1 rows use EmptyViewHolder for event tickets, and their fields are looked up by
            // id on every bind.
            holder is EmptyViewHolder -> {
                val ticket = (itemList[position] as TicketReservationSearchResult.EventTicket).ticket
                holder.itemView.apply {
                    findViewById<ImageView>(R.id.item_set_logo_image_view).clipToOutline = true
                    findViewById<TextView>(R.id.item_set_title_text_view).text = ticket.eventDisplayData.title
                    findViewById<TextView>(R.id.item_set_subname_text_view).text = ticket.ticketName
                    // The logo comes from the event. A null URL leaves the placeholder showing,
                    // and a failed load shows the same drawable.
                    Picasso.get()
                        .load(ticket.eventDisplayData.logoAttachment?.url)
                        .placeholder(R.drawable.icon_event_logo_placeholder)
                        .error(R.drawable.icon_event_logo_placeholder)
                        .into(findViewById<ImageView>(R.id.item_set_logo_image_view), null)
                    // The listener is replaced on every bind, so a recycled row always reports the
                    // ticket it currently shows.
                    setOnClickListener { _hostCallbacks.onEventTicketClick(ticket) }
                }
            }
            holder is AgendaSessionTicketViewHolder -> {
                val ticket = (itemList[position] as TicketReservationSearchResult.AgendaSessionTicket).ticket
                holder.itemView.apply {
                    findViewById<ImageView>(R.id.item_sast_logo_image_view).clipToOutline = true
                    findViewById<TextView>(R.id.item_sast_title_text_view).text = ticket.agendaSessionDisplayData.name
                    findViewById<TextView>(R.id.item_sast_subname_text_view).text = ticket.ticketName
                    // Session rows also show the parent event's logo, taken from eventDisplayData
                    // rather than from the session.
                    Picasso.get()
                        .load(ticket.eventDisplayData.logoAttachment?.url)
                        .placeholder(R.drawable.icon_event_logo_placeholder)
                        .error(R.drawable.icon_event_logo_placeholder)
                        .into(findViewById<ImageView>(R.id.item_sast_logo_image_view), null)
                    setOnClickListener { _hostCallbacks.onAgendaSessionTicketClick(ticket) }
                }
            }
            // Section rows only need their title text and have no click handling.
            holder is TitleViewHolder -> holder.setTitle((itemList[position] as TicketReservationSearchResult.Section).title)
        }
    }
}
