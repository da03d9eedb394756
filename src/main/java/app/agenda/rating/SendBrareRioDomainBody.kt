/*
 * Carries closed-question responses with the event, agenda component and session ids.
 */
package app.agenda.rating

import rating.ClosedQuestionResponse

data class SendBrareRioDomainBody(
    val eventId: Int,
    val agendaComponentId: Int,
    val sessionId: Int,
    val responses: List<ClosedQuestionResponse>
)
