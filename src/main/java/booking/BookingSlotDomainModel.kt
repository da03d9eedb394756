/*
 * Describes one bookable slot: its session id, day, start and end times held as strings, its place
 * and a list of filters.
 */
package booking

import app.agenda5.EventDay

data class BookingSlotDomainModel(
    @JvmField val bookingSessionId: Int,
    @JvmField val day: EventDay,
    @JvmField val timeStart: String,
    @JvmField val timeEnd: String,
    @JvmField val place: BookingPlaceDomainModel,
    @JvmField val filters: List<BookingFilterDomainModel>
)
