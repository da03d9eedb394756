package selection

import androidx.fragment.app.BaseDao
import quizdb.QuizResponseDB
import qq.o_2

/**
 * Scores are observed per questionId; answers are selected or removed by id.
 */
abstract class AnswersFragment: BaseDao() {
    abstract fun observeScores(questionId: Int): o_2<List<QuizResponseDB>>
    abstract fun selectAnswer(id: Int)
    abstract fun removeAnswer(id: Int)
}
