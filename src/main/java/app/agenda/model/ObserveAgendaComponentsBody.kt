/*
 * Holds one event id as an immutable value with generated equality.
 */
package app.agenda.model

data class ObserveAgendaComponentsBody(
    val eventId: Int,
)
