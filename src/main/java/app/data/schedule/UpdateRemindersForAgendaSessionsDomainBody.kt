/*
 * Wraps a list of schedule updates as one request body.
 */
package app.data.schedule

import app.schedule.ScheduleUpdate

data class UpdateRemindersForAgendaSessionsDomainBody(
    val myScheduleUpdates: List<ScheduleUpdate>,
)
