/*
 * Stores an event as the current one in the settings repository and answers the repository's
 * Boolean result.
 */
package app.event.usecase2

import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.Single
import usecase.BaseUseCase

class SaveCurrentEventInfoUseCase constructor(
    facade: SchedulerProvider,
    private val _storageRepository: EventSettingsRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {
    fun saveEventInfo(event: EventDomainModel): Single<Boolean> {
        // The write runs inside map, so it happens only when the returned Single is subscribed,
        // once per subscription.
        return scheduleSingle(Single.just(event).map {
            _storageRepository.saveCurrentEvent(event)
        })
    }
}
