/*
 * Single-method use case that sends a reschedule body to the repository's isMeetingConfirmed call
 * and returns its Boolean through scheduleSingle.
 */
package app.ixlebex

import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import app.pelravan.model.ReschedulePelraVanMeetingBody
import io.reactivex.Single

class PelraVanCheckUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

    /**
     * The Boolean is exactly what isMeetingConfirmed emits for this body; nothing else is read or
     * changed here.
     */
    fun rescheduleMeeting(body: ReschedulePelraVanMeetingBody): Single<Boolean> =
        scheduleSingle(pelraVanRepository.isMeetingConfirmed(body))
}
