/*
 * Exposes the events repository's observeEvents stream as an Observable, wrapped by BaseUseCase's
 * observeWithSchedulers.
 */
package app.event.usecase2

import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.Observable
import usecase.BaseUseCase

/**
 * The signed-in user's stored events (the dashboard's "my events").
 */
class EventsObserverUseCase constructor(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 1) {

    /**
     * toObservable converts the repository stream so it fits observeWithSchedulers, which takes an
     * Observable.
     */
    fun buildObservable(): Observable<List<EventDomainModel>> =
        observeWithSchedulers(_eventsRepository.observeEvents().toObservable())
}
