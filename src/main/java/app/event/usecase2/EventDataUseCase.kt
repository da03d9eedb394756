/*
 * Passes the events repository's getEvents Single through BaseUseCase's execute, so callers
 * receive the event list with no mapping of their own.
 */
package app.event.usecase2

import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Loads the signed-in user's events (my_events) into the store.
 */
class EventDataUseCase constructor(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 3) {

    /**
     * getEvents() is invoked as soon as execute() is called, when the Single is built, not at
     * subscription.
     */
    fun execute(): Single<List<EventDomainModel>> = execute(_eventsRepository.getEvents())
}
