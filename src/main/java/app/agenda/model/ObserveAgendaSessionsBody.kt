/*
 * Holds one component id as an immutable value with generated equality.
 */
package app.agenda.model

data class ObserveAgendaSessionsBody(
    val componentId: Int,
)
