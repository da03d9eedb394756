package app.schedule

import app.agenda5.AgendaSessionModel

/**
 * A change of the user's schedule after an attendance sync: a session that is now in it, or the
 * id of one that left it. The reminders follow these changes.
 */
sealed class ScheduleUpdate {

    data class SessionAdded(val session: AgendaSessionModel) : ScheduleUpdate()

    data class SessionRemoved(val sessionId: Int) : ScheduleUpdate()
}
