package agenda

/** The session part (session_*) of a row of `agenda_session_ticket_reservations`. */
data class AgendaSessionDisplayDataDb(
    val id: Int,
    val agendaComponentId: Int,
    val eventId: Int,
    val name: String,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val placeTag: AgendaTagDb?
)
