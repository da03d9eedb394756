/*
 * Identifies a quiz by event, component and quiz id, plus its visible-results flag.
 */
package domain.quiz

data class GetQuizResultDomainBody(
    val eventId: Int,
    val componentId: Int,
    val quizId: Int,
    val visibleResults: Boolean
)
