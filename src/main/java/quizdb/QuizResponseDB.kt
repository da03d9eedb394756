/*
 * One response row pointing at an answer and question, with nullable text.
 */
package quizdb

data class QuizResponseDB(
    val quizAnswerId: Int,
    val quizQuestionId: Int,
    val text: String?
)
