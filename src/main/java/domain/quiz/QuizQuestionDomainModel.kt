/*
 * Question record tied to its quiz through quizId. answersWithResponses keys each response by its
 * answer, and the keys use the answer's data-class equality over all of its fields.
 */
package domain.quiz

import com.quaderel.domain.quiz.QuizQuestionModeDomainModel

data class QuizQuestionDomainModel(
    val id: Int,
    val quizId: Int,
    val text: String,
    val mode: QuizQuestionModeDomainModel,
    val order: Int,
    val answersWithResponses: Map<QuizAnswerDomainModel, QuizResponseDomainModel>
)
