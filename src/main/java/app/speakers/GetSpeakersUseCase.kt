/*
 * Asks the speaker repository to load speakers for the given body and returns its Single<Boolean>
 * result. execute builds that Single and hands it to the base class's applySchedulers, so callers
 * use execute rather than build.
 */
package app.speakers

import app.repository3.SpeakerRepository
import app.rx.SchedulerProvider
import app.speakers2.LoadSpeakersDomainBody
import app.usecase.BaseUseCase
import io.reactivex.Single

class GetSpeakersUseCase(
    @JvmField val repository: SpeakerRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<LoadSpeakersDomainBody, Boolean>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler()
)
{
    override fun build(body: LoadSpeakersDomainBody): Single<Boolean> {
        return repository.loadSpeakers(body)
    }

    fun execute(body: LoadSpeakersDomainBody): Single<Boolean> = applySchedulers(build(body))
}
