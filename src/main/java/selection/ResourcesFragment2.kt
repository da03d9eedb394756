/*
 * Abstract BaseDao over quizzes, whose subclass reads QuizDB lists directly or as a Single,
 * searches QuizWithCountersDB by terms as an Observable, and makes changes by id, component or
 * result.
 */
package selection

import androidx.fragment.app.BaseDao
import quizdb.QuizDB
import quizdb.QuizWithCountersDB
import io.reactivex.Observable
import io.reactivex.Single

abstract class ResourcesFragment2: BaseDao() {
    abstract fun getItems(maxResults: Int): List<QuizDB>
    abstract fun setIds(ids: List<Int>)
    abstract fun selectItem(id: Int)
    abstract fun searchItems(maxResults: Int, onlyTitles: Boolean, terms: List<String>): Observable<List<QuizWithCountersDB>>
    abstract fun deleteQuizzesFromComponent(componentId: Int)
    /** Keeps a submitted quiz's result and marks the quiz completed. */
    abstract fun replaceItems(result: quizdb.QuizResultDB, body: domain.quiz.SubmitQuizDomainBody)
    /**
     * Gives the same element type as getItems, but as a Single rather than returned directly.
     */
    abstract fun observeItems(maxResults: Int): Single<List<QuizDB>>
    abstract fun removeItem(id: Int)
    abstract fun clearItem(id: Int)
}
