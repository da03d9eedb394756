/*
 * Holds one event-level ticket reservation: id, event display data, ticket name and token.
 */
package app.database.reservation

import app.database.event.EventDisplayData

data class EventTicketReservationDB(
    val id: Int,
    val eventDisplayData: EventDisplayData,
    val ticketName: String,
    val reservationToken: String,
)
