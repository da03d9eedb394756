/*
 * Abstract BaseDao whose subclass gives a question's QuizResponseDB list as a Single, plus
 * operations by id.
 */
package selection

import androidx.fragment.app.BaseDao
import quizdb.QuizResponseDB
import io.reactivex.Single

abstract class AnswersFragment: BaseDao() {
    abstract fun observeScores(questionId: Int): Single<List<QuizResponseDB>>
    abstract fun selectAnswer(id: Int)
    abstract fun removeAnswer(id: Int)
}
