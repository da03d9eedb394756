package booking

import app.agenda5.EventDay

/**
 * Times stay strings, and a slot may offer several filters at once.
 */
data class BookingSlotDomainModel(
    val bookingSessionId: Int,
    val day: EventDay,
    val timeStart: String,
    val timeEnd: String,
    val place: BookingPlaceDomainModel,
    val filters: List<BookingFilterDomainModel>
)
