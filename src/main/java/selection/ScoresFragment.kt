/*
 * Abstract BaseDao giving a question id's QuizResultDB list as a Single.
 */
package selection

import androidx.fragment.app.BaseDao
import quizdb.QuizResultDB
import io.reactivex.Single

abstract class ScoresFragment: BaseDao() {
    abstract fun observeRatings(questionId: Int): Single<List<QuizResultDB>>
}
