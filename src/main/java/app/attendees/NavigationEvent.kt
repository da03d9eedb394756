/*
 * Navigation requests; its one case opens an event's attendees filtered by tag.
 */
package app.attendees

sealed class NavigationEvent {
    data class NavigateToAttendees(
        val currentEventId: Int,
        val userTagIdToFilter: Int
    ) : NavigationEvent()
}
