/*
 * Immutable answer record that links to its question through quizQuestionId and carries text,
 * correctness, mode and order.
 */
package domain.quiz

import com.quaderel.domain.quiz.QuizQuestionModeDomainModel

data class QuizAnswerDomainModel(
    val id: Int,
    val quizQuestionId: Int,
    val text: String,
    val isCorrect: Boolean,
    val mode: QuizQuestionModeDomainModel,
    val order: Int
)
