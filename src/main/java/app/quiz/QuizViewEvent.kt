/*
 * Events of the quiz screen: dismissal, back navigation, filter state and the filter popup, and
 * the submit's progress, error, success, failure and completion. Because the class is sealed, a
 * when over its cases can be exhaustive.
 */
package app.quiz

import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.quiz.model.QuizResultDomainModel

sealed class QuizViewEvent {

    object Dismiss : QuizViewEvent()

    data class FiltersStateUpdate(val areFiltersApplied: Boolean) :
        QuizViewEvent()

    object ShowSubmitProgress : QuizViewEvent()

    data class QuizSubmitError(val throwable: Throwable) : QuizViewEvent()

    data class QuizSubmitSuccess(val quizResult: QuizResultDomainModel) : QuizViewEvent()

    object NavigateBack : QuizViewEvent()

    object SubmitFailed : QuizViewEvent()

    object SubmitCompleted : QuizViewEvent()

    data class ShowFilterPopup(
        val quizFilters: List<FilterItem>
    ) : QuizViewEvent()
}
