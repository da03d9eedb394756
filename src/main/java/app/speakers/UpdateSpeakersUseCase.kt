/*
 * Passes the body's token, event id and speaker items to the speaker repository's update and
 * returns its Completable, which finishes when the update does.
 */
package app.speakers

import app.repository3.SpeakerRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.Completable

class UpdateSpeakersUseCase(
    private val _speakersRepository: SpeakerRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<UpdateItemsDomainBody<Speaker>, Unit>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler()
)
{
    override fun build(body: UpdateItemsDomainBody<Speaker>): Completable {
        return _speakersRepository.update(body.token, body.eventId, body.items)
    }
}
