package app.scheduling

import app.agenda5.AgendaSessionModel
import app.reminder.AgendaSessionReminderRepository
import app.schedule.ScheduleUpdate
import com.quaderel.domain.event.model.EventDomainModel

/**
 * The local reminders of the sessions in my schedule (app.reminders.ReminderScheduler); it is the
 * AgendaSessionReminderRepository that UpdateRemindersUseCase hands the schedule changes to.
 */
interface AgendaReminderScheduler : AgendaSessionReminderRepository {

    fun cancelAgendaReminder(agendaSessionId: Int)

    /** Reminds of the session offset milliseconds before it starts. */
    fun scheduleAgendaSessionReminder(event: EventDomainModel, session: AgendaSessionModel, offset: Long)

    /** Schedules a reminder for each added session and cancels the one of each removed session. */
    fun syncAgendaReminders(event: EventDomainModel, myScheduleUpdates: List<ScheduleUpdate>)

    override fun scheduleReminders(event: EventDomainModel, myScheduleUpdates: List<ScheduleUpdate>) =
        syncAgendaReminders(event, myScheduleUpdates)
}
