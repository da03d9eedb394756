/*
 * Holds one ticket type of an agenda session: its price and currency, total quantity and how many
 * remain.
 */
package app.agenda.ticket

data class AgendaSessionTicketDomainModel(
    val id: Int,
    val agendaSessionId: Int,
    val name: String,
    val description: String,
    val price: Int,
    val quantity: Int,
    val ticketsLeft: Int,
    val currency: String
)
