/*
 * Holds the list of event domain models that search shows.
 */
package app.ui.mappers

import com.quaderel.domain.event.model.EventDomainModel

data class SearchEventsUIModel(val events: List<EventDomainModel>)
