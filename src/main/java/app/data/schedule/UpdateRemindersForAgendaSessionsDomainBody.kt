package app.data.schedule

import myschedule.ScheduleUpdate

/**
 * A batch of schedule updates; the list may be empty.
 */
data class UpdateRemindersForAgendaSessionsDomainBody(
    val myScheduleUpdates: List<ScheduleUpdate>,
)
