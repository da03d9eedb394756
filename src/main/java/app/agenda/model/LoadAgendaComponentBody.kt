/*
 * Holds an event id and a component id together as one immutable value.
 */
package app.agenda.model

data class LoadAgendaComponentBody(
    val eventId: Int,
    val componentId: Int,
)
