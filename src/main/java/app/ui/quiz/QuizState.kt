/*
 * Sealed set of states the quiz screen receives: a question with its 1-based position and total,
 * answers to clear, a submit result, Idle after deletion, and Loading, which QuizViewModel posts
 * when an unanswered question blocks next or submit.
 */
package app.ui.quiz

import domain.quiz.QuizAnswerDomainModel
import domain.quiz.QuizQuestionDomainModel
import com.quaderel.domain.quiz.model.QuizResultDomainModel

sealed class QuizState {
  data class QuestionLoaded(
    val quizQuestion: QuizQuestionDomainModel,
    val quizIndex: Int,
    val quizCount: Int
  ): QuizState()

  data class UncheckAnswers(
    val answersToUncheck: List<QuizAnswerDomainModel>
  ): QuizState()

  data class QuizSubmitSuccess(
    val quizResult: QuizResultDomainModel
  ): QuizState()
  object Loading: QuizState()
  object Idle: QuizState()
}
