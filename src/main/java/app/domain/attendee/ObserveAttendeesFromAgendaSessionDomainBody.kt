/*
 * Bundles event and session ids with a nullable list of user tag ids.
 */
package app.domain.attendee

data class ObserveAttendeesFromAgendaSessionDomainBody(
    val eventId: Int,
    val sessionId: Int,
    val userTagIdsToFilter: List<Int>?
)
