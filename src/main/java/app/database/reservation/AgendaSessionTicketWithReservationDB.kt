/*
 * Pairs a stored ticket with its agenda-session reservation.
 */
package app.database.reservation

import agenda.TicketDb

data class AgendaSessionTicketWithReservationDB(
    val ticket: TicketDb,

    val reservation: AgendaSessionTicketReservationDB
)
