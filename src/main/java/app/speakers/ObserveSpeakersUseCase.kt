package app.speakers

import app.repository3.SpeakerRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

class ObserveSpeakersUseCase(
    private val _speakersRepository: SpeakerRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<Int, List<Speaker>>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler(),
    backPressureStrategy = BackpressureStrategy.LATEST
)
{
    override fun build(body: Int): Observable<List<Speaker>> {
        // The Int body goes to observeAll unchanged; the Observable can emit many lists, unlike
        // the Single-based speaker fetch.
        return _speakersRepository.observeAll(body)
    }
}
