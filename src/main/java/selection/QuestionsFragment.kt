package selection

import androidx.fragment.app.BaseDao
import quizdb.QuizQuestionWithAnswersAndResponsesDB
import io.reactivex.Observable

/**
 * Same setIds/getIds pair as SelectionFragment, plus answer observation left to subclasses.
 */
abstract class QuestionsFragment: BaseDao() {
    abstract fun setIds(ids: List<Int>)
    abstract fun getIds(maxResults: Int): List<Int>
    /** Keeps the component's quizzes as served, with their questions and answers, in place of those stored. */
    abstract fun deleteItem(quizzes: List<quizdb.QuizWithQuestionsDB>, body: domain.quiz.QuizBody)
    abstract fun observeAnswers(maxResults: Int): Observable<List<QuizQuestionWithAnswersAndResponsesDB>>
}
