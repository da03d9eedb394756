/*
 * One quiz answer, tied to its question by quizQuestionId and placed by order.
 */
package quizdb

import com.quaderel.domain.quiz.QuizQuestionModeDomainModel

data class QuizAnswerDB(
    val id: Int,
    val quizQuestionId: Int,
    val text: String,
    val isCorrect: Boolean,
    val mode: QuizQuestionModeDomainModel,
    val order: Int
)
