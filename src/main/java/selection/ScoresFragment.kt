package selection

import androidx.fragment.app.q_2
import quizdb.QuizResultDB
import qq.o_2

/**
 * Sole contract: observe the result rows for a single questionId.
 */
abstract class ScoresFragment: q_2() {
    abstract fun observeRatings(questionId: Int): o_2<List<QuizResultDB>>
}
