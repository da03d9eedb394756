/*
 * Pairs a question id with its responses, and any list entry may be null.
 */
package domain.quiz

data class SaveQuizResponseDomainBody(
    val quizQuestionId: Int,
    val quizResponses: List<QuizResponseDomainModel?>
)
