/*
 * Names the event, component, session and ticket for a ticket purchase.
 */
package app.agenda.ticket

data class BuyAgendaSessionTicketDomainBody(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int,
    val ticketId: Int
)
