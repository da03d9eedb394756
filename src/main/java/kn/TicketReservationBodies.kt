package kn

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel

/** A search of the user's tickets by text. */
data class CreateTicketReservationDomainBody(val searchQuery: String)

/** The user's event tickets and session tickets that a search found. */
data class TicketReservationResultDomainModel(
    val eventTicketReservations: List<EventTicketReservationDomainModel>,
    val agendaSessionTicketReservations: List<AgendaSessionTicketReservationDomainModel>
)
