/*
 * Stores an event with its components through the events repository, then passes the event to
 * SaveCurrentEventInfoUseCase. The second step runs only after saveEventSettings returns without
 * throwing.
 */
package app.event.usecase2

import app.domain.event.InsertEventWithComponentsDomainBody
import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

class SaveEventUseCase constructor(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
    private val _saveCurrentEventInfoUseCase: SaveCurrentEventInfoUseCase,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {
    fun saveEvent(domainBody: InsertEventWithComponentsDomainBody): Single<Boolean> {
        // The event and its components are stored, then the event is made the current one.
        return scheduleSingle(Single.fromCallable {
            _eventsRepository.saveEventSettings(domainBody)
        }.flatMap {
            // map { true } drops the Boolean from saveEventInfo, so the answer is true even if
            // that save answered false. An error in either step fails the whole Single.
            _saveCurrentEventInfoUseCase.saveEventInfo(domainBody.event).map { true }
        })
    }
}
