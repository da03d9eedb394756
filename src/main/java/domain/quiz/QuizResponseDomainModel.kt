/*
 * Response to one answer, identified by quizAnswerId; its text may be null.
 */
package domain.quiz

data class QuizResponseDomainModel(
    val quizAnswerId: Int,
    val text: String?
)
