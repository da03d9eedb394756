package app.repository3

import domain.quiz.QuizQuestionDomainModel
import com.quaderel.domain.quiz.model.QuizResultDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import quizlist.SessionItem
import domain.quiz.DeleteQuizDomainBody
import domain.quiz.DeleteQuizzesFromCalviTiaBody
import domain.quiz.GetQuizResultDomainBody
import domain.quiz.ObserveQuizQuestionsDomainBody
import domain.quiz.ObserveQuizzesDomainBody
import domain.quiz.QuizBody
import domain.quiz.ResetQuizProgressDomainBody
import domain.quiz.SaveQuizResponseDomainBody
import domain.quiz.SubmitQuizDomainBody
import qq.Flow
import qq.SingleSource

/**
 * isAnswerSaved shares its body type with the other is*Saved checks in this package.
 */
interface QuizAnswerRepository {

    fun isAnswerSaved(body: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean>

    fun getAnswers(body: ObserveQuizzesDomainBody): Flow<List<SessionItem>>

    fun isAnswerCorrect(
        input: DeleteQuizzesFromCalviTiaBody
    ): SingleSource<Boolean>

    fun isAnswerSubmitted(body: QuizBody): SingleSource<Boolean>

    /**
     * getAnswerOptions returns a Flow of QuizQuestionDomainModel, while getAnswers yields
     * SessionItem.
     */
    fun getAnswerOptions(
        body: ObserveQuizQuestionsDomainBody
    ): Flow<List<QuizQuestionDomainModel>>

    fun isAnswerFlagged(
        input: DeleteQuizDomainBody
    ): SingleSource<Boolean>

    fun isAnswerHidden(
        input: SaveQuizResponseDomainBody
    ): SingleSource<Boolean>

    fun isAnswerLocked(
        input: ResetQuizProgressDomainBody
    ): SingleSource<Boolean>

    /**
     * getQuizResultForAnswer and getQuizResultSummary both resolve to QuizResultDomainModel from
     * different body types.
     */
    fun getQuizResultForAnswer(
        body: GetQuizResultDomainBody
    ): SingleSource<QuizResultDomainModel>

    fun getQuizResultSummary(body: SubmitQuizDomainBody): SingleSource<QuizResultDomainModel>
}
