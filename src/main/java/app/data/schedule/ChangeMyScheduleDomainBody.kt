/*
 * Carries a nullable user id, an event id and session attendances.
 */
package app.data.schedule

import app.sessions.SessionAttendanceDomainModel

data class ChangeMyScheduleDomainBody(
    val userId: String?,
    val eventId: Int,
    val attendances: List<SessionAttendanceDomainModel>
)
