package selection

import androidx.fragment.app.BaseDao
import io.reactivex.Single

/**
 * Subclasses supply the id storage; reads and observation both take a maxResults argument.
 */
abstract class SelectionFragment: BaseDao() {
    abstract fun setIds(ids: List<Int>)
    abstract fun getIds(maxResults: Int): List<Int>
    /** Drops the user's responses to a quiz's questions. */
    abstract fun deleteResponses(quizId: Int)
    /** Keeps the responses given to one question in place of the earlier ones. */
    abstract fun insertResponse(body: domain.quiz.SaveQuizResponseDomainBody)
    abstract fun observeIds(maxResults: Int): Single<Int>
}
