package app.speakers

import app.repository3.SpeakerRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.Single

class SpeakersSearchUseCase(
    private val _speakersRepository: SpeakerRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<SearchSpeakersDomainBody, List<Speaker>>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler(),
    backPressureStrategy = BackpressureStrategy.LATEST
)
{
    override fun build(body: SearchSpeakersDomainBody): Single<List<Speaker>> {
        // Query and component id pass through unchanged; the Single yields one list per call, so
        // each new query needs a new subscription.
        return _speakersRepository.search(body.searchQuery, body.componentId)
    }
}
