/*
 * Wraps the id of one quiz as a request argument.
 */
package domain.quiz

data class ResetQuizProgressDomainBody(
    val quizId: Int
)
