package com.quaderel.app.ticketreservation

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel

/**
 * One row of the ticket reservation search: a section title, an event ticket or an agenda session
 * ticket. viewType picks the row layout in CommonTicketsRecyclerAdapter (0, 1, 2).
 */
sealed class TicketReservationSearchResult(val viewType: Int) {
    data class Section(val title: String) : TicketReservationSearchResult(0)

    data class EventTicket(val ticket: EventTicketReservationDomainModel) : TicketReservationSearchResult(1)

    data class AgendaSessionTicket(val ticket: AgendaSessionTicketReservationDomainModel) : TicketReservationSearchResult(2)
}
