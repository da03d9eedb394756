/*
 * When the settings repository's isDarkMode flag is true, fetches the events repository's
 * getEvents through BaseUseCase's scheduleSingle and answers true. Otherwise it answers false at
 * once, with no fetch.
 */
package app.event.usecase2

import app.repository3.EventComponentRepository
import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

class CheckAndSyncEventsUseCase constructor(
    facade: SchedulerProvider,
    private val _storageManager: EventSettingsRepository,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 3) {

    fun syncEvents(): Single<Boolean> {
        return if (_storageManager.isDarkMode())
            scheduleSingle(
                Single.fromCallable {}
                    .flatMap {
                        _eventsRepository.getEvents()
                    }.doOnSuccess {
                    }.map {
                        true
                    }
                    .onErrorResumeNext { Single.just(false) }
            )
        else
            Single.just(false)
    }
}
