package app.data.repository2

import com.quaderel.domain.quiz.model.QuizResultDomainModel
import domain.quiz.QuizAnswerDomainModel
import domain.quiz.QuizQuestionDomainModel
import domain.quiz.QuizResponseDomainModel
import quizdb.QuizQuestionWithAnswersAndResponsesDB
import quizdb.QuizResultDB

/** A stored quiz result as the quiz screens show it. */
internal fun QuizResultDB.toDomainModel() =
    QuizResultDomainModel(quizId, score, totalCorrectAnswers, correctAnswers, visibleResults)

/**
 * A stored question with each of its answers in order, each mapped to the user's response to it,
 * or to null where the answer was not chosen.
 */
@Suppress("UNCHECKED_CAST")
internal fun QuizQuestionWithAnswersAndResponsesDB.toDomainModel() = QuizQuestionDomainModel(
    quizQuestion.id, quizQuestion.quizId, quizQuestion.text, quizQuestion.mode, quizQuestion.order,
    quizAnswers.sortedBy { it.order }.associate { answer ->
        QuizAnswerDomainModel(answer.id, answer.quizQuestionId, answer.text, answer.isCorrect, answer.mode, answer.order) to
            quizResponses.firstOrNull { it.quizAnswerId == answer.id }?.let { QuizResponseDomainModel(it.quizAnswerId, it.text) }
    } as Map<QuizAnswerDomainModel, QuizResponseDomainModel>
)
