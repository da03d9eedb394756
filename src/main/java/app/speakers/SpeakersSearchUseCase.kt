/*
 * Searches speakers by passing the whole search body to the speaker repository and returns the
 * matches as a Single list. The base class receives the computation and IO schedulers along with
 * the LATEST backpressure strategy.
 */
package app.speakers

import app.repository3.SpeakerRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import com.quaderel.domain.speakers.SpeakerDomainModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Single

class SpeakersSearchUseCase(
    @JvmField val speakersRepository: SpeakerRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<SearchSpeakersDomainBody, List<SpeakerDomainModel>>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler(),
    backPressureStrategy = BackpressureStrategy.LATEST
)
{
    override fun build(body: SearchSpeakersDomainBody): Single<List<SpeakerDomainModel>> {
        return speakersRepository.search(body)
    }
}
