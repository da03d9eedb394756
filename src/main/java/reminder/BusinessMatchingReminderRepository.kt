package reminder

import app.pelravan.PelraVanMeetingChange
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel

/**
 * The local reminders of business-matching meetings (app.reminders.ReminderScheduler schedules
 * them as PelraVanReminderWorker work).
 */
interface BusinessMatchingReminderRepository {

    fun cancelPelraVanReminder(meetingId: Int)

    /** Schedules a reminder for each added meeting and cancels the one of each deleted meeting. */
    fun syncPelraVanReminders(model: EventDomainModel, changes: List<PelraVanMeetingChange>)

    fun schedulePelraVanReminder(event: EventDomainModel, meeting: PelraVanMeetingDomainModel)
}
