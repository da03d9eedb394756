package app.speakers

import app.repository3.EventSettingsRepository
import app.repository3.SpeakerRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.Single

class SpeakersStorageUseCase(
    private val _speakersRepository: SpeakerRepository,
    schedulersFacade: SchedulerProvider,
    private val _storageRepository: EventSettingsRepository
) : BaseUseCase<Unit, Boolean>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler()
)
{
    override fun build(body: Unit): Single<Boolean> {
        // Settings are read first because offlineDays sets the expiry; if that read fails, flatMap
        // never runs and nothing is removed.
        return _storageRepository.getEventSettings().flatMap { settings ->
            _speakersRepository.removeSpeakersUntil(affectNonFavoriteOnly = false, expirationDays = settings.offlineDays)
        }
    }
}
