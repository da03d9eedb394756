package app.speakers

import app.repository3.EventSettingsRepository
import app.repository3.SpeakerRepository
import app.rx.SchedulerProvider
import app.speakers2.LoadSpeakerDomainBody
import app.usecase.BaseUseCase
import io.reactivex.Single

class SpeakersStorageUseCase(
    val speakersRepository: SpeakerRepository,
    schedulersFacade: SchedulerProvider,
    private val _storageRepository: EventSettingsRepository
) : BaseUseCase<LoadSpeakerDomainBody, Boolean>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler()
)
{
    override fun build(body: LoadSpeakerDomainBody): Single<Boolean> {
        // The current event is read first, as the speaker is requested under its id.
        return Single.fromCallable { getToken() }.flatMap { eventId -> loadSpeaker(body, eventId) }
    }

    /** The current event's id, under which the speaker is requested. */
    fun getToken(): Int = _storageRepository.getCurrentEvent()!!.id

    /** Loads the speaker's details from the backend into the database. */
    fun loadSpeaker(body: LoadSpeakerDomainBody, eventId: Int): Single<Boolean> =
        Single.wrap(speakersRepository.loadSpeaker(eventId, body.speakerId))
}
