/*
 * Wraps the events repository's getEventDetails Single for a LoadEventDomainBody in BaseUseCase's
 * scheduleSingle. The event with its components passes through unchanged, without a Resource
 * wrapper.
 */
package app.event.usecase2

import app.domain.event.EventWithComponentsDomainModel
import app.domain.event.LoadEventDomainBody
import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

class GetEventByIdUseCase constructor(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {
    fun getEventById(domainBody: LoadEventDomainBody): Single<EventWithComponentsDomainModel> {
        return scheduleSingle(_eventsRepository.getEventDetails(domainBody))
    }
}
