/*
 * Ids locating a session question to delete, from the event down to the question.
 */
package app.discussion

data class DeleteAgendaSessionQuestionDomainBody(
        val eventId: Int,
        val agendaComponentId: Int,
        val agendaSessionId: Int,
        val agendaSessionQuestionId: Int
)
