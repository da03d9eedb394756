/*
 * Pairs one event with its CalviTiaModel components so both travel as one insert input.
 */
package app.domain.event

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventDomainModel

data class InsertEventWithComponentsDomainBody(
    val event: EventDomainModel,
    val components: List<CalviTiaModel>
)
