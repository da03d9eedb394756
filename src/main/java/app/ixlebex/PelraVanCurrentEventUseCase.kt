/*
 * Fetches a meeting for an accept body, then looks up the current event, then asks the reminder
 * repository to schedule that meeting's reminder in the event. Each step waits for the one before.
 * The returned Single emits true only after the scheduling call has returned.
 */
package app.ixlebex

import app.pelravan.model.AcceptPelraVanMeetingBody
import app.event.usecase2.GetCurrentEventUseCase
import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.Single
import reminder.BusinessMatchingReminderRepository
import usecase.BaseUseCase

class PelraVanCurrentEventUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    private val pelraVanReminderRepository: BusinessMatchingReminderRepository,
    private val getCurrentEventUseCase: GetCurrentEventUseCase,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

    /**
     * The accepted meeting is fetched first; its reminder is then scheduled in the current event.
     */
    fun checkCurrentEvent(body: AcceptPelraVanMeetingBody): Single<Boolean> {
        // If getMeeting or getCurrentEvent fails, the later steps are skipped and the caller
        // receives that error. event.data!! fails the Single the same way when the event has no
        // data.
        return scheduleSingle(
            SingleFlatMap(pelraVanRepository.getMeeting(body)) { meeting ->
                getCurrentEventUseCase.getCurrentEvent().map { event ->
                    pelraVanReminderRepository.schedulePelraVanReminder(event.data!!, meeting)
                    // The scheduling call's return value is not used; this last expression of the
                    // lambda is what makes the map emit true.
                    true
                }
            }
        )
    }
}
