package app.scheduling

import app.agenda5.AgendaSessionModel
import app.schedule.ScheduleUpdate
import com.quaderel.domain.event.model.EventDomainModel

/** The local reminders of the sessions in my schedule (app.reminders.ReminderScheduler). */
interface AgendaReminderScheduler {

    fun cancelAgendaReminder(agendaSessionId: Int)

    /** Reminds of the session offset milliseconds before it starts. */
    fun scheduleAgendaSessionReminder(event: EventDomainModel, session: AgendaSessionModel, offset: Long)

    /** Schedules a reminder for each added session and cancels the one of each removed session. */
    fun syncAgendaReminders(event: EventDomainModel, myScheduleUpdates: List<ScheduleUpdate>)
}
