/*
 * Groups a user's reservations into event tickets and agenda-session tickets.
 */
package app.database.reservation

data class UserTicketReservationsDB(
    val eventTicketReservations: List<EventTicketReservationDB>,
    val agendaSessionTicketReservations: List<AgendaSessionTicketReservationDB>
)
