/*
 * Wraps the events repository's getEventSettings for an event id in scheduleSingle. The result
 * arrives as a Resource of the event with its components, so callers unwrap the Resource rather
 * than getting the model directly.
 */
package app.event.usecase2

import app.domain.event.EventIdDomainBody
import app.domain.event.EventWithComponentsDomainModel
import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import resource.Resource
import io.reactivex.Single
import usecase.BaseUseCase

class GetEventDetailsUseCase(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {
    fun getEventDetails(domainBody: EventIdDomainBody): Single<Resource<EventWithComponentsDomainModel>> {
        return scheduleSingle(_eventsRepository.getEventSettings(domainBody))
    }
}
