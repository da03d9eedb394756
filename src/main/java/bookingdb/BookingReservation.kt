/*
 * Bundles one reservation's ids, status and start and end timestamps with its day, filter and
 * place records.
 */
package bookingdb

import com.quaderel.domain.booking.model.BookingReservationStatusDomainModel

data class BookingReservation(
    val id: Int,
    val componentId: Int,
    val bookingSessionId: Int,
    val status: BookingReservationStatusDomainModel,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val day: BookingDayDB,
    val filter: BookingFilterDB,
    val place: BookingPlaceDB
)
