/*
 * The outcomes of a reservation request that the screen reacts to: a created reservation with its
 * model, a slot already taken, or booking unavailable.
 */
package app.booking

import booking.BookingReservationDomainModel

sealed class BookingReservationState {

    data class ReservationCreated(
        val reservation: BookingReservationDomainModel
    ) : BookingReservationState()

    object SlotAlreadyReserved : BookingReservationState()

    object ReservationUnavailable : BookingReservationState()
}
