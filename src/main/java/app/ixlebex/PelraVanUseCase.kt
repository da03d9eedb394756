/*
 * Sends a create body to the repository's isMeetingRequested call and returns its Boolean through
 * scheduleSingle.
 */
package app.ixlebex

import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import app.pelravan.model.CreatePelraVanMeetingBody
import io.reactivex.Single

class PelraVanUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

    /**
     * No check or mapping is done here; a repository error goes straight to the subscriber.
     */
    fun createMeeting(body: CreatePelraVanMeetingBody): Single<Boolean> =
        scheduleSingle(pelraVanRepository.isMeetingRequested(body))
}
