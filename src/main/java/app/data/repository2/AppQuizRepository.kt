/*
 * Implements QuizAnswerRepository by handing each call to one of the injected data sources and
 * wrapping the outcome in RxJava types. Write methods defer their work with Single.fromCallable
 * and map it to true, so a caller sees only success or an error. Read methods map stored rows to
 * list or domain models. Two methods fetch through quizDao and store the result in doOnSuccess, so
 * local data is written before the caller is notified.
 */
package app.data.repository2

import app.mapper.EventApi
import app.repository3.QuizAnswerRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.quiz.model.QuizResultDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import domain.quiz.DeleteQuizDomainBody
import domain.quiz.DeleteQuizzesFromCalviTiaBody
import domain.quiz.GetQuizResultDomainBody
import domain.quiz.ObserveQuizQuestionsDomainBody
import domain.quiz.ObserveQuizzesDomainBody
import domain.quiz.QuizBody
import domain.quiz.QuizQuestionDomainModel
import domain.quiz.ResetQuizProgressDomainBody
import domain.quiz.SaveQuizResponseDomainBody
import domain.quiz.SubmitQuizDomainBody
import quizlist.SessionItem
import com.quaderel.data.mapper.DataModelMapper.toQuizListItems
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import selection.AnswersFragment
import selection.QuestionsFragment
import selection.ResourcesFragment2
import selection.ScoresFragment
import selection.SelectionFragment

class AppQuizRepository (
    private val database: RoomDB,
    private val quizDao: EventApi,
    private val agendaDao: ResourcesFragment2,
    private val speakerDao: QuestionsFragment,
    private val sessionDao: SelectionFragment,
    private val eventDao: AnswersFragment,
    private val userDao: ScoresFragment,
) : QuizAnswerRepository {
    /**
     * Filters by component, completion flag and mode filters, and maps each emitted list to quiz
     * list items; BUFFER keeps every emission when the subscriber is slow.
     */
    override fun getAnswers(observeQuizzesBody: ObserveQuizzesDomainBody): Flowable<List<SessionItem>> {
        return agendaDao.searchItems(
            observeQuizzesBody.componentId,
            observeQuizzesBody.areCompleted,
            observeQuizzesBody.modeFilters
        ).map { it.toQuizListItems() }.toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * Deletes the saved responses for the quiz only once subscribed; a thrown exception becomes an
     * error, never false.
     */
    override fun isAnswerLocked(resetQuizProgressBody: ResetQuizProgressDomainBody): Single<Boolean> =
        Single.fromCallable { sessionDao.deleteResponses(resetQuizProgressBody.quizId) }
            .map { true }

    /**
     * Removes the item with the quiz id and emits true once that call returns.
     */
    override fun isAnswerFlagged(deleteQuizBody: DeleteQuizDomainBody): Single<Boolean> =
        Single.fromCallable { agendaDao.removeItem(deleteQuizBody.quizId) }
            .map { true }

    /**
     * Inserts the whole response body; the insert's own result is discarded.
     */
    override fun isAnswerHidden(saveQuizResponseBody: SaveQuizResponseDomainBody): Single<Boolean> =
        Single.fromCallable { sessionDao.insertResponse(saveQuizResponseBody) }
            .map { true }


    /**
     * Emits true whenever observeItems for the component id succeeds, whatever value it returns;
     * its errors pass through unchanged.
     */
    override fun isAnswerSaved(checkIfComponentDataIsLoadedBody: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        return agendaDao.observeItems(
            checkIfComponentDataIsLoadedBody.component.id
        )
            .map { true }
    }

    /**
     * Fetches on the io scheduler, then passes the fetched document and the body to
     * speakerDao.deleteItem before true is emitted; if that call throws, the Single fails.
     */
    override fun isAnswerSubmitted(quizBody: QuizBody): Single<Boolean> {
        return quizDao.getQuizzes(
            quizBody.eventId,
            quizBody.componentId
        ).subscribeOn(Schedulers.io())
            .doOnSuccess { document ->
                speakerDao.deleteItem(document, quizBody)
            }
            .map { true }
    }

    override fun isAnswerCorrect(listBody: DeleteQuizzesFromCalviTiaBody): Single<Boolean> {
        return Single.fromCallable {
            // Wraps the component deletion in one database transaction.
            database.runInTransaction(Runnable {
                agendaDao.deleteQuizzesFromComponent(listBody.componentId)
            })
        }.map { true }
    }

    /**
     * Both local lookups must succeed before the request is built. The zipper returns a Single,
     * which flatMap then subscribes to, and the returned items are saved through replaceItems
     * before being mapped.
     */
    override fun getQuizResultSummary(resultBody: SubmitQuizDomainBody): Single<QuizResultDomainModel> {
        // The combined local data builds the submit request, which is then run.
        return Single.zip(
            sessionDao.observeIds(resultBody.quizId),
            eventDao.observeScores(resultBody.quizId),
            { ids, scores -> quizDao.getDetailsFiltered(resultBody.eventId, resultBody.componentId, resultBody.quizId, scores, ids, resultBody.visibleResult) }
        ).flatMap { it }
            .doOnSuccess { items ->
                agendaDao.replaceItems(items, resultBody)
            }.map { it.toDomainModel() }
    }

    /**
     * A stored rating is preferred: if the list has a first element, it is used with no request.
     * For an empty list, the quiz's ids are loaded and feedback is fetched with a submit body
     * rebuilt from the same event, component, quiz and visibility fields.
     */
    override fun getQuizResultForAnswer(quizBody: GetQuizResultDomainBody): Single<QuizResultDomainModel> {
        return userDao.observeRatings(
            quizBody.quizId
        )
            .flatMap { rating ->
                rating.firstOrNull()?.let { Single.just(it) } ?: sessionDao.observeIds(quizBody.quizId).flatMap { total -> quizDao.getFeedback(
                    SubmitQuizDomainBody(quizBody.eventId, quizBody.componentId, quizBody.quizId, quizBody.visibleResults), total) }
            }
            .map { it.toDomainModel() }
    }

    override fun getAnswerOptions(
        composeBody: ObserveQuizQuestionsDomainBody
    ): Flowable<List<QuizQuestionDomainModel>> {
        // Maps each question in every emitted list to its domain model.
        return speakerDao.observeAnswers(composeBody.quizId)
            .map { questions -> questions.map { it.toDomainModel() } }.toFlowable(BackpressureStrategy.BUFFER)
    }
}
