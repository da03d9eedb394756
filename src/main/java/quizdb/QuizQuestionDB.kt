/*
 * One quiz question, tied to its quiz by quizId and placed by order.
 */
package quizdb

import com.quaderel.domain.quiz.QuizQuestionModeDomainModel

data class QuizQuestionDB(
    val id: Int,
    val quizId: Int,
    val text: String,
    val mode: QuizQuestionModeDomainModel,
    val order: Int
)
