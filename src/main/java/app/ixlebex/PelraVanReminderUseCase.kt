/*
 * Deletes a meeting through the repository and, once that succeeds, cancels the reminder kept for
 * the body's meeting id.
 */
package app.ixlebex

import app.pelravan.model.DeletePelraVanMeetingBody
import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import reminder.BusinessMatchingReminderRepository
import usecase.BaseUseCase

class PelraVanReminderUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    private val pelraVanReminderRepository: BusinessMatchingReminderRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {
    /**
     * Once the meeting is deleted, its reminder is cancelled; the meeting id comes from the body.
     */
    fun getPelraVanData(body: DeletePelraVanMeetingBody): Single<Boolean> {
        // doOnSuccess runs the cancel as a side effect and passes the repository's Boolean through
        // unchanged, so the cancel runs whether that Boolean is true or false. If the delete call
        // errors, no cancel is made and the error is returned.
        return scheduleSingle(
            pelraVanRepository.isMeetingCancelled(body).doOnSuccess { pelraVanReminderRepository.cancelPelraVanReminder(body.meetingId) }
        )
    }

}
