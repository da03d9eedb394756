/*
 * Pairs a quiz record with its questions and answers.
 */
package quizdb

data class QuizWithQuestionsDB(
    val quiz: QuizDB,
    val quizQuestionsWithAnswersDB: QuizQuestionsWithAnswersDB
)
