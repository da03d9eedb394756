/*
 * Abstract Fragment declaring the quiz data operations each subclass supplies: reactive streams
 * and a paging source of PrivaRio photo records keyed by question id, plus calls to load answers,
 * set selected answer ids, update one response's selection and clear a question's responses.
 */
package quiz

import androidx.fragment.app.Fragment
import app.privario.photo.PrivaRioPhotoDB
import app.privario.photo.PrivaRioPhotoWithUserDB
import androidx.paging.DataSource as PagingSource
import io.reactivex.Flowable
import io.reactivex.Single

abstract class QuizBaseFragment : Fragment() {

    abstract fun observeResponses(questionId: Int): Flowable<List<PrivaRioPhotoWithUserDB>>

    abstract fun getResponsesPagingSource(questionId: Int): PagingSource.Factory<Int, PrivaRioPhotoWithUserDB>

    abstract fun observeAnswers(questionId: Int): Single<List<PrivaRioPhotoDB>>

    abstract fun loadAnswers(questionId: Int, maxEntries: Long): List<*>

    abstract fun setSelectedAnswers(answerIds: List<Int>)

    abstract fun updateResponse(questionId: Int, isSelected: Boolean, answerId: Int)

    abstract fun clearResponses(questionId: Int)
}
