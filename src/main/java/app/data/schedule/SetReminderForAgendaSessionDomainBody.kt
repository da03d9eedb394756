/*
 * Bundles an event, an agenda session and an optional delay from the session start.
 */
package app.data.schedule

import app.agenda5.AgendaSessionModel
import com.quaderel.domain.event.model.EventDomainModel

data class SetReminderForAgendaSessionDomainBody(
    val event: EventDomainModel,
    val session: AgendaSessionModel,
    val delayFromStart: Long?,
)
