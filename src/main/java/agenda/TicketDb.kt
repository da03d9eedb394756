package agenda

/** A row of the `session_tickets` table: a ticket type of a session, with the seats left. */
data class TicketDb(
    val id: Int,
    val agendaSessionId: Int,
    val name: String,
    val description: String,
    val price: Int,
    val quantity: Int,
    val ticketsLeft: Int,
    val currency: String
)
