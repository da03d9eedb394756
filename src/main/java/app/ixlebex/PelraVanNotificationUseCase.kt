/*
 * Sends a reject body to the repository's isMeetingRescheduled call and returns that Boolean
 * through scheduleSingle. Single.wrap accepts any SingleSource, so the repository result only has
 * to be a source, not a Single.
 */
package app.ixlebex

import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import app.pelravan.model.RejectPelraVanMeetingBody
import io.reactivex.Single

class PelraVanNotificationUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

    /** Declines an invitation; the store keeps the served, declined meeting. */
    fun rejectMeeting(body: RejectPelraVanMeetingBody): Single<Boolean> =
        scheduleSingle(Single.wrap(pelraVanRepository.isMeetingRescheduled(body)))
}
