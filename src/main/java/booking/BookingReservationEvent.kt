/*
 * Reservation change events, sealed so that a when over Added and Deleted needs no else branch.
 */
package booking

sealed class BookingReservationEvent {
    data class Added(val booking: BookingReservationDomainModel) : BookingReservationEvent()
    data class Deleted(val bookingReservationId: Int) : BookingReservationEvent()
}
