package app.agenda.usecase

import app.event.usecase2.GetCurrentEventUseCase
import app.reminder.AgendaSessionReminderRepository
import app.repository3.AgendaSessionRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Loads my schedule's sessions of the current event from the backend, then takes the reminders of
 * the sessions that left it away.
 */
class SessionReminderUseCase(
    @JvmField val repository: AgendaSessionRepository,
    private val _getCurrentEventUseCase: GetCurrentEventUseCase,
    private val agendaSessionReminderRepository: AgendaSessionReminderRepository,
    facade: SchedulerProvider
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    fun execute(): Single<Boolean> = applySchedulers(_getCurrentEventUseCase.getCurrentEvent().observeOn(executionThread).flatMap { optionalEvent ->
        val event = optionalEvent.data ?: return@flatMap Single.just(false)
        Single.wrap(repository.getSessionRooms(event.id)).map { updates ->
            agendaSessionReminderRepository.scheduleReminders(event, updates)
            true
        }
    })
}
