/*
 * Row model for sectioned event lists: a titled header or one event.
 */
package eventlist

import com.quaderel.domain.event.model.EventDomainModel

sealed class EventListItem {
    data class SectionItem(val title: String) : EventListItem()
    data class EventItem(val event: EventDomainModel) : EventListItem()
}
