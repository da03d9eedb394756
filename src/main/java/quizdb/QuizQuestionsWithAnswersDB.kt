/*
 * Question and answer rows held as two separate flat lists.
 */
package quizdb

data class QuizQuestionsWithAnswersDB(
    val quizQuestions: List<QuizQuestionDB>,
    val quizAnswers: List<QuizAnswerDB>
)
