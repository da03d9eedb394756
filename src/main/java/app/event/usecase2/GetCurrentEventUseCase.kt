/*
 * Reads the event marked current in the settings repository and loads it again from the events
 * repository by its id, answering a Resource. Both getCurrentEvent and get read storage only on
 * subscription and then call getEvent with an EventIdDomainBody; execute delegates to get.
 */
package app.event.usecase2

import app.domain.event.EventIdDomainBody
import app.repository3.EventComponentRepository
import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.event.model.EventDomainModel
import resource.Resource
import io.reactivex.Single
import usecase.BaseUseCase

class GetCurrentEventUseCase constructor(
    facade: SchedulerProvider,
    private val _storageRepository: EventSettingsRepository,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 3) {
    fun getCurrentEvent(): Single<Resource<EventDomainModel>> {
        // The storage read sits inside fromCallable, so it runs per subscription and a thrown
        // exception becomes the Single's error.
        return scheduleSingle(Single.fromCallable {
            _storageRepository.getCurrentEvent()
        }.flatMap {
            _eventsRepository.getEvent(
                domainBody = EventIdDomainBody(
                    eventId = it.id
                )
            )
        })

    }

    /**
     * The current event loaded again once the signed-in user's events are in the store; an empty
     * Resource when no event is current.
     */
    fun get(): Single<Resource<EventDomainModel>> =
        scheduleSingle(Single.defer {
            // Single.defer makes the storage read happen at subscription time. The Elvis fallback
            // answers a fresh empty Resource instead of calling getEvent when nothing is stored.
            _storageRepository.getCurrentEvent()
                ?.let { _eventsRepository.getEvent(domainBody = EventIdDomainBody(eventId = it.id)) }
                ?: Single.just(Resource())
        })

    fun execute(): Single<Resource<EventDomainModel>> = get()
}
