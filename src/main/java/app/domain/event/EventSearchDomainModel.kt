/*
 * Wraps a list of event domain models as one result value.
 */
package app.domain.event

import com.quaderel.domain.event.model.EventDomainModel

data class EventSearchDomainModel(val events: List<EventDomainModel>)
