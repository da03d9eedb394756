/*
 * Bundles an event id, an optional last attendee id and a limit that only the secondary
 * constructor sets.
 */
package app.domain.attendee

data class LoadAttendeesFromEventDomainBody private constructor(
    val eventId: Int,
    val limit: Int,
    val lastAttendeeId: String?,
) {
    // Always requests pages of 40 attendees.
    constructor(eventId: Int, lastAttendeeId: String?) : this(eventId, 40, lastAttendeeId)
}
