/*
 * Groups one question with its answer rows and stored response rows.
 */
package quizdb

data class QuizQuestionWithAnswersAndResponsesDB(
    val quizQuestion: QuizQuestionDB,
    val quizAnswers: List<QuizAnswerDB>,
    val quizResponses: List<QuizResponseDB>
)
