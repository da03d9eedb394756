/*
 * Ids for a new reservation's event, component, day, session, room and filter, with start and end
 * times as strings.
 */
package app.booking2

data class CreateBookingReservationDomainBody(
        val eventId: Int,
        val componentId: Int,
        val bookingDayId: Int,
        val bookingSessionId: Int,
        val bookingRoomId: Int,
        val bookingFilterId: Int,
        val timeStart: String,
        val timeEnd: String
)
