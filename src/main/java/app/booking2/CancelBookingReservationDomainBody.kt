/*
 * Ids naming a reservation to cancel within its event, component and session.
 */
package app.booking2

data class CancelBookingReservationDomainBody(
        val eventId: Int,
        val componentId: Int,
        val bookingSessionId: Int,
        val bookingReservationId: Int
)
