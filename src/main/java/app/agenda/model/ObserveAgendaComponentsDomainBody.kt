package app.agenda.model

/**
 * Carries only the event id; no component or session is given.
 */
internal data class ObserveAgendaComponentsDomainBody(
    val eventId: Int,
)
