/*
 * Looks up a DeleteEventsDomainBody for the given ids from the domain repository, then hands it to
 * CreateEventUseCase.createEvent, which clears the events cache for it and answers true.
 */
package app.event.usecase2

import app.domain.event.DeleteEventsDomainBody
import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

class DeleteEventsByIdsUseCase constructor(
    facade: SchedulerProvider,
    private val _galraToRepository: DomainRepository,
    private val _deleteEventsUseCase: CreateEventUseCase,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    fun deleteEvents(eventIds: List<Int>): Single<Boolean> {
        // An error from the lookup skips the cache clear and reaches the subscriber as the error.
        return scheduleSingle(_galraToRepository.getEventsByIds(eventIds).flatMap {
            _deleteEventsUseCase.createEvent(it)
        })
    }
}
