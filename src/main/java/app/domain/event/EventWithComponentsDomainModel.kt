/*
 * Pairs one event with its list of CalviTiaModel components in a single value.
 */
package app.domain.event

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventDomainModel

data class EventWithComponentsDomainModel(
    val event: EventDomainModel,
    val components: List<CalviTiaModel>,
)
