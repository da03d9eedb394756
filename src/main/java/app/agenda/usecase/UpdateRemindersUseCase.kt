package app.agenda.usecase

import app.data.schedule.UpdateRemindersForAgendaSessionsDomainBody
import app.event.usecase2.GetCurrentEventUseCase
import app.reminder.AgendaSessionReminderRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/** Brings the session reminders of the current event in step with the schedule changes given. */
class UpdateRemindersUseCase(
    facade: SchedulerProvider,
    private val _getCurrentEventUseCase: GetCurrentEventUseCase,
    @JvmField val agendaSessionReminderRepository: AgendaSessionReminderRepository
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    // With no current event there is nothing to remind of.
    fun execute(domainBody: UpdateRemindersForAgendaSessionsDomainBody): Single<Boolean> =
        applySchedulers(_getCurrentEventUseCase.getCurrentEvent().map { optionalEvent ->
            optionalEvent.data?.let { agendaSessionReminderRepository.scheduleReminders(it, domainBody.myScheduleUpdates) }
            optionalEvent.data != null
        })
}
