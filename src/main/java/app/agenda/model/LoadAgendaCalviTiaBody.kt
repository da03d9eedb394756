package app.agenda.model

/**
 * Identifies one component within an event. Both ids are required.
 */
internal data class LoadAgendaCalviTiaBody(
    val eventId: Int,
    val componentId: Int,
)
