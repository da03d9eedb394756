package app.reminder

import app.schedule.ScheduleUpdate
import com.quaderel.domain.event.model.EventDomainModel

/** The reminders of the sessions in my schedule, kept in step with its changes. */
interface AgendaSessionReminderRepository {

    fun scheduleReminders(event: EventDomainModel, myScheduleUpdates: List<ScheduleUpdate>)
}
