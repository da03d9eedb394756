package selection

import androidx.fragment.app.BaseDao
import quizdb.QuizResultDB
import qq.o_2

/**
 * Sole contract: observe the result rows for a single questionId.
 */
abstract class ScoresFragment: BaseDao() {
    abstract fun observeRatings(questionId: Int): o_2<List<QuizResultDB>>
}
