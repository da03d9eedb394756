/*
 * Holds one agenda-session ticket reservation with its event and session display data, ticket name
 * and token.
 */
package app.database.reservation

import agenda.AgendaSessionDisplayDataDb
import app.database.event.EventDisplayData

data class AgendaSessionTicketReservationDB(
    val id: Int,

    val eventDisplayData: EventDisplayData,

    val agendaSessionDisplayData: AgendaSessionDisplayDataDb,

    val ticketName: String,

    val reservationToken: String,
)
