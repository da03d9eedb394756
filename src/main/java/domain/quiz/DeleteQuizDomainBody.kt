/*
 * Wraps the id of one quiz as a request argument.
 */
package domain.quiz

data class DeleteQuizDomainBody(
    val quizId: Int
)
