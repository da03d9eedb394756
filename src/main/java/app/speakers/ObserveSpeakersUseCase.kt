package app.speakers

import app.repository3.SpeakerRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import com.quaderel.domain.speakers.SpeakerDomainModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

class ObserveSpeakersUseCase(
    val speakersRepository: SpeakerRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<String, SpeakerDomainModel>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler(),
    backPressureStrategy = BackpressureStrategy.LATEST
)
{
    override fun build(body: String): Observable<SpeakerDomainModel> {
        // The speaker id goes to getSpeaker unchanged; the Observable emits the speaker again
        // whenever the stored speaker changes.
        return speakersRepository.getSpeaker(body)
    }
}
