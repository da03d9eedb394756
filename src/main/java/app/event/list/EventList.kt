/*
 * Holds one titled list of events together with its numeric id.
 */
package app.event.list

import com.quaderel.domain.event.model.EventDomainModel

data class EventList(
    val title: String,
    val id: Int,
    val events: List<EventDomainModel>,
)
