/*
 * Stored result of one quiz: score, correct-answer counts and visibility flag.
 */
package quizdb

data class QuizResultDB(
    val quizId: Int,
    val score: Int,
    val totalCorrectAnswers: Int,
    val correctAnswers: Int,
    val visibleResults: Boolean
)
