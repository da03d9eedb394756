/*
 * Schedules or cancels one session's reminder once the current event is known. With no current
 * event it leaves reminders as they are and emits false.
 */
package app.agenda.usecase

import app.agenda5.AgendaSessionModel
import app.event.usecase2.GetCurrentEventUseCase
import app.rx.SchedulerProvider
import app.scheduling.AgendaReminderScheduler
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Sets a session's reminder offset milliseconds before it starts (AgendaSessionReminderWorker
 * posts it), or deletes it when the offset is null.
 */
class AgendaReminderUseCase(
    private val reminderScheduler: AgendaReminderScheduler,
    private val _getCurrentEventUseCase: GetCurrentEventUseCase,
    facade: SchedulerProvider
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    /**
     * observeOn moves the map onto executionThread, so the scheduler calls run there and not on
     * the thread where the event lookup finished. For example, an offset of 900000 asks for a
     * reminder 15 minutes before the start, and a null offset cancels by session id.
     */
    fun execute(session: AgendaSessionModel, offset: Long?): Single<Boolean> =
        applySchedulers(_getCurrentEventUseCase.getCurrentEvent().observeOn(executionThread).map { currentEvent ->
            val event = currentEvent.data ?: return@map false
            if (offset == null) reminderScheduler.cancelAgendaReminder(session.id)
            else reminderScheduler.scheduleAgendaSessionReminder(event, session, offset)
            // The result is true whether a reminder was scheduled or cancelled.
            true
        })
}
