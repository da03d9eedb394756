/*
 * Groups a list of events under a title and an id.
 */
package app.domain.event

import com.quaderel.domain.event.model.EventDomainModel

data class EventListDomainModel(
    val title: String,
    val id: Int,
    val events: List<EventDomainModel>
)
