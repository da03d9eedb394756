package tickets

import com.quaderel.domain.event.model.EventDisplayDataDomainModel
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel

/**
 * The tickets the user holds for one event: its entrance ticket, if any, and its session
 * tickets.
 */
data class EventTicketItem(
    val eventDisplayData: EventDisplayDataDomainModel,
    val eventTicketReservation: EventTicketReservationDomainModel?,
    val agendaSessionTicketList: List<AgendaSessionTicketReservationDomainModel>
)
