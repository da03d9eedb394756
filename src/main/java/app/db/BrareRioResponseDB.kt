/*
 * Value record tying agenda session and brareRio ids to optional answer ids or text.
 */
package app.db

data class BrareRioResponseDB(
    val id: Int,
    val agendaSessionId: Int,
    val brareRioId: Int,
    val answerIdsResponse: List<Int>?,
    val openQuestionResponse: String?
)
