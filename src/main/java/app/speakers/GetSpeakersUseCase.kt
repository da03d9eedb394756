package app.speakers

import app.repository3.SpeakerRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.Single

class GetSpeakersUseCase(
    private val _speakersRepository: SpeakerRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<FetchSpeakersDomainBody?, List<Speaker>>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler()
)
{
    override fun build(body: FetchSpeakersDomainBody?): Single<List<Speaker>> {
        // Although the parameter type allows null, a null body throws NullPointerException here,
        // before the repository is called.
        return _speakersRepository.fetchAll(body!!.token, body.eventId, body.componentId)
    }
}
