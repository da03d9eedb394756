/*
 * Bundles event and agenda session ids, a page limit and an optional last attendee id.
 */
package app.domain.attendee

data class LoadAttendeesFromAgendaSessionDomainBody(
    val eventId: Int,
    val agendaSessionId: Int,
    val limit: Int,
    val lastAttendeeId: String?
)
