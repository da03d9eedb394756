package app.agenda.model

/**
 * Carries only the component id; no event id is included.
 */
internal data class ObserveAgendaSessionsDomainBody(
    val componentId: Int,
)
