/*
 * Bundles event and component ids, an optional last attendee id and a limit that only the
 * secondary constructor sets.
 */
package app.domain.attendee

data class LoadAttendeesFromCalviTiaBody private constructor(
    val eventId: Int,
    val componentId: Int,
    val limit: Int,
    val lastAttendeeId: String?,
) {
    // Always requests pages of 40 attendees.
    constructor(eventId: Int, componentId: Int, lastAttendeeId: String?) :
        this(eventId, componentId, 40, lastAttendeeId)
}
