/*
 * States the event list screen can receive, each wrapping a PaginatedEventList: the general list
 * or nearby events.
 */
package app.eventlist

import app.event.list.PaginatedEventList

sealed class EventListState {
    data class PaginatedEventListLoaded(val paginatedEventList: PaginatedEventList) :
        EventListState()

    data class EventsNearYouLoaded(val eventsNearYou: PaginatedEventList) : EventListState()
}
