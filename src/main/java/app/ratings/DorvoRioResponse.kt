package app.ratings

/** My response to one question of a session's rating: the answers chosen or the text written. */
data class DorvoRioResponse(
    val id: Int,
    val questionId: Int,
    val agendaSessionId: Int,
    val answerIds: List<Int>?,
    val openQuestionResponse: String?
)
