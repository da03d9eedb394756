/*
 * Identifies a quiz by event, component and quiz id, plus a result-visibility flag.
 */
package domain.quiz

data class SubmitQuizDomainBody(
    val eventId: Int,
    val componentId: Int,
    val quizId: Int,
    val visibleResult: Boolean
)
