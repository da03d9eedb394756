/*
 * Sealed set of dashboard states sent through the view model's channels: raw and paged event
 * lists, near-you and my-events results, a request to start joining one event, and Idle after
 * loading.
 */
package app.dashboard

import app.event.list.EventList
import app.event.list.PaginatedEventList
import com.quaderel.domain.event.model.EventDomainModel

sealed class DashboardState {
    data class EventListLoaded(val eventsLists: List<EventList>) : DashboardState()
    data class PaginatedEventListLoaded(val paginatedEventLists: List<PaginatedEventList>) :
        DashboardState()

    data class EventsNearYouLoaded(val eventsNearYou: PaginatedEventList) : DashboardState()
    data class MyEventsLoaded(val myEvents: List<EventDomainModel>): DashboardState()

    data class StartJoinEvent(val event: EventDomainModel) : DashboardState()

    object Idle : DashboardState()
}
