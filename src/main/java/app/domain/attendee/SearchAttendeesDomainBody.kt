/*
 * Bundles a search query for an event with a nullable session id, limit and maxId.
 */
package app.domain.attendee

data class SearchAttendeesDomainBody(
    val eventId: Int,
    val sessionId: Int?,
    val searchQuery: String,
    val limit: Int?,
    val maxId: String?
)
