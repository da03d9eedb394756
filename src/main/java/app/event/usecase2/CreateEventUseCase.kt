/*
 * Clears the events repository's cache for a DeleteEventsDomainBody and answers true. The clear
 * runs inside fromCallable, so it happens only when the returned Single is subscribed.
 */
package app.event.usecase2

import app.domain.event.DeleteEventsDomainBody
import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

class CreateEventUseCase constructor(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {
    fun createEvent(domainBody: DeleteEventsDomainBody): Single<Boolean> {
        return scheduleSingle(Single.fromCallable {
            // An exception thrown by clearEventCache becomes the Single's error rather than false.
            _eventsRepository.clearEventCache(domainBody)
        }.map { true })
    }
}
