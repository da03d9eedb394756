/*
 * Bundles event and component ids with a nullable list of user tag ids.
 */
package app.domain.attendee

data class ObserveAttendeesFromCalviTiaBody(
    val eventId: Int,
    val componentId: Int,
    val userTagIdsToFilter: List<Int>?
)
