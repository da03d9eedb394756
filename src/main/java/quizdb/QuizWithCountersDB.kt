/*
 * Pairs a quiz record with a count of its responses.
 */
package quizdb

data class QuizWithCountersDB(
    val quiz: QuizDB,
    val responseCounter: Int
)
