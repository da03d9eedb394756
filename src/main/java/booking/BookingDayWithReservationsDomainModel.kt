/*
 * Pairs one EventDay with the reservations listed for that day.
 */
package booking

import app.agenda5.EventDay

data class BookingDayWithReservationsDomainModel(
    val day: EventDay,
    val reservations: List<BookingReservationDomainModel>
)
