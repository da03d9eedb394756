/*
 * Names the event, component, session and ticket whose ticket is returned.
 */
package app.agenda.ticket

data class DeleteAgendaSessionTicketDomainBody(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int,
    val ticketId: Int
)
