/*
 * Pairs one event day with the agenda sessions scheduled on it.
 */
package app.agenda

import app.agenda5.AgendaSessionModel
import app.agenda5.EventDay

data class DayWithAgendaSessionsDomainModel(
    val day: EventDay,
    val agendaSessions: List<AgendaSessionModel>
)
