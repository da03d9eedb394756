package app.event.usecase2

import app.domain.event.InsertEventWithComponentsDomainBody
import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.Single
import usecase.BaseUseCase

class SaveEventUseCase constructor(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
    private val _saveCurrentEventInfoUseCase: SaveCurrentEventInfoUseCase,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {
    fun saveEvent(domainBody: InsertEventWithComponentsDomainBody): Single<Boolean> {
        return scheduleSingle(Single.fromCallable {
            _eventsRepository.saveEvent(domainBody)
        }.flatMap {
            // A count above zero stores this event as the current one and yields true. Zero or
            // below yields false and leaves the current event untouched.
            if (it > 0) {
                _saveCurrentEventInfoUseCase.saveEventInfo(EventDomainModel(domainBody.eventInfoDomainModel)).map { true }
            } else {
                Single.just(false)
            }
        })
    }
}
