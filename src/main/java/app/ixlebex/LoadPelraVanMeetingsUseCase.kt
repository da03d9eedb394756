/*
 * Fetches the meeting changes for a component and passes them, with the current event, to the
 * reminder repository. The slots Single is flattened into the current-event lookup, whose result
 * is mapped to a sync call. The whole chain is reduced to true once every step has succeeded.
 */
package app.ixlebex

import app.pelravan.model.LoadPelraVanMeetingsBody
import app.event.usecase2.GetCurrentEventUseCase
import app.pelravan.PelraVanMeetingChange
import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.Single
import reminder.BusinessMatchingReminderRepository
import usecase.BaseUseCase

class LoadPelraVanMeetingsUseCase constructor(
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
     * event.data!! throws when the current event carries no data; inside map that throw fails the
     * returned Single, and no sync is made.
     */
    fun execute(body: LoadPelraVanMeetingsBody): Single<Boolean> {
        // The meeting changes of the fetch are handed with the current event to the reminders.
        val meetings = SingleFlatMap(pelraVanRepository.getMeetingSlots(body)) { changes: List<PelraVanMeetingChange> ->
            getCurrentEventUseCase.getCurrentEvent().map { event ->
                pelraVanReminderRepository.syncPelraVanReminders(event.data!!, changes)
            }
        }
        // The sync result is discarded, and true only signals that the fetch, the event lookup and
        // the sync all completed. An error in any of them reaches the caller instead.
        return scheduleSingle(meetings.map { true })
    }
}
