package app.booking2

/** The booking component whose reservations are loaded, with the changes they bring. */
data class BookingReservationEventsDomainBody(
        val eventId: Int,
        val componentId: Int
)
