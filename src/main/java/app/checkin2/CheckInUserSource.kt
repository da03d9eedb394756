/*
 * Identifies a check-in user either by ticket reservation id and UUID or by user UUID and hash,
 * each with its source.
 */
package app.checkin2

import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel

sealed class CheckInUserSource {
    data class TicketReservation(
        val source: CheckInUserSourceDomainModel,
        val ticketReservationId: Int,
        val ticketReservationUuid: String
    ) : CheckInUserSource()

    data class UserUuid(
        val source: CheckInUserSourceDomainModel,
        val userUUID: String,
        val userHash: String
    ) : CheckInUserSource()
}
