/*
 * Bundles a component attendee search query with a limit, the current user uuid and a mutable
 * maxId.
 */
package app.domain.attendee

/**
 * Because maxId is the only var in the primary constructor, reassigning it changes this object's
 * equals and hashCode.
 */
data class SearchComponentAttendeesDomainBody private constructor(
    val eventId: Int,
    val componentId: Int,
    val searchQuery: String,
    val limit: Int?,
    var maxId: String?,
    val currentUserUuid: String?,
) {
    // maxId starts unset and may be assigned later.
    constructor(
        eventId: Int,
        componentId: Int,
        searchQuery: String,
        limit: Int?,
        currentUserUuid: String?,
    ) : this(eventId, componentId, searchQuery, limit, null, currentUserUuid)
}
