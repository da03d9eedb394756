/*
 * Carries the event, component, chosen session and whether it was selected or unselected.
 */
package app.agenda.ticket

import app.agenda5.AgendaSessionModel

data class HandleAgendaSessionSelectionDomainBody(
    val eventId: Int,
    val componentId: Int,
    val session: AgendaSessionModel,
    val isSelected: Boolean
)
