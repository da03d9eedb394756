/*
 * Streams the event with its components for one id from the events repository's
 * observeEventDetails, passed through BaseUseCase's applyFlow, as a Flowable.
 */
package app.event.usecase2

import app.domain.event.EventIdDomainBody
import app.domain.event.EventWithComponentsDomainModel
import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import io.reactivex.Flowable
import usecase.BaseUseCase

class ObserveEventsUseCase constructor(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 0) {
    fun observeEvents(domainBody: EventIdDomainBody): Flowable<EventWithComponentsDomainModel> {
        return applyFlow(_eventsRepository.observeEventDetails(domainBody))
    }

    /**
     * execute is a second entry point to observeEvents; each call builds a new applyFlow-wrapped
     * stream for the given id.
     */
    fun execute(domainBody: EventIdDomainBody): Flowable<EventWithComponentsDomainModel> = observeEvents(domainBody)
}
