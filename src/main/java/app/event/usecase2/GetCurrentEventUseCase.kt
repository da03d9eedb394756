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
    /**
     * The stored current event is read first and then loaded again by its id. If the read throws
     * or returns null, the Single fails before that lookup.
     */
    fun getCurrentEvent(): Single<Resource<EventDomainModel>> {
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
}
