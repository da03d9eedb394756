/*
 * Declares a quiz contract. SessionItem and QuizQuestionDomainModel lists stream as Flowable, and
 * QuizResultDomainModel comes once from a result or submit body. The remaining domain.quiz bodies
 * each reduce to a single Boolean.
 */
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
import io.reactivex.Flowable
import io.reactivex.Single

interface QuizAnswerRepository {

    fun isAnswerSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun getAnswers(body: ObserveQuizzesDomainBody): Flowable<List<SessionItem>>

    /**
     * isAnswerCorrect, isAnswerFlagged, isAnswerHidden and isAnswerLocked take the
     * delete-from-CalviTia, delete, save-response and reset-progress bodies in turn; the body type
     * decides the request.
     */
    fun isAnswerCorrect(
        input: DeleteQuizzesFromCalviTiaBody
    ): Single<Boolean>

    fun isAnswerSubmitted(body: QuizBody): Single<Boolean>

    /**
     * getAnswerOptions returns a Flowable of QuizQuestionDomainModel, while getAnswers yields
     * SessionItem.
     */
    fun getAnswerOptions(
        body: ObserveQuizQuestionsDomainBody
    ): Flowable<List<QuizQuestionDomainModel>>

    fun isAnswerFlagged(
        input: DeleteQuizDomainBody
    ): Single<Boolean>

    fun isAnswerHidden(
        input: SaveQuizResponseDomainBody
    ): Single<Boolean>

    fun isAnswerLocked(
        input: ResetQuizProgressDomainBody
    ): Single<Boolean>

    /**
     * getQuizResultForAnswer and getQuizResultSummary both resolve to QuizResultDomainModel, from
     * GetQuizResultDomainBody and SubmitQuizDomainBody respectively.
     */
    fun getQuizResultForAnswer(
        body: GetQuizResultDomainBody
    ): Single<QuizResultDomainModel>

    fun getQuizResultSummary(body: SubmitQuizDomainBody): Single<QuizResultDomainModel>
}
