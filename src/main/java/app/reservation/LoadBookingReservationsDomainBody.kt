package app.reservation

/** The booking component whose reservations the screen loads. */
data class LoadBookingReservationsDomainBody(
    val eventId: Int,
    val componentId: Int
)
