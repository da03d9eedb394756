/*
 * Describes one reservation: its own, component and session ids, start and end timestamps as
 * Longs, its day, place, filter and status.
 */
package booking

import app.agenda5.EventDay
import com.quaderel.domain.booking.model.BookingReservationStatusDomainModel

data class BookingReservationDomainModel(
    val id: Int,
    val componentId: Int,
    val bookingSessionId: Int,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val day: EventDay,
    val place: BookingPlaceDomainModel,
    val filter: BookingFilterDomainModel,
    val status: BookingReservationStatusDomainModel
)
