/*
 * Bundles an event id with a nullable list of user tag ids.
 */
package app.domain.attendee

data class ObserveAttendeesFromEventDomainBody(
    val eventId: Int,
    val userTagIdsToFilter: List<Int>?
)
