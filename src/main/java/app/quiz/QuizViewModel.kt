/*
 * Holds the quiz list screen's state: the mode filters, a LiveData of quiz sessions for one
 * component, one-off view events and a loading flag. applyFilters and refreshQuizzes each rebuild
 * quizzesLiveData from the observe use case with the ids of the checked filters, so one of them
 * must run before quizzesLiveData is read. fetchQuizResult and loadComponentQuizzes run Rx use
 * cases and put their subscriptions in disposables, which onCleared empties. Results and
 * navigation reach the view through events.
 */
package app.quiz

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.usecase.ComponentVisibilityUseCase
import com.quaderel.app.extension.toLiveData
import com.quaderel.app.model.filter.FilterItem
import quizlist.SessionItem
import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import domain.quiz.GetQuizResultDomainBody
import domain.quiz.ObserveQuizzesDomainBody
import com.quaderel.domain.quiz.QuizModeDomainModel
import com.quaderel.domain.quiz.usecase.DeleteLocalQuizUseCase
import com.quaderel.domain.quiz.usecase.DeleteQuizzesFromComponentUseCase
import com.quaderel.domain.quiz.usecase.GetQuizResultUseCase
import quizzes.LoadQuizzesUseCase
import com.quaderel.domain.quiz.usecase.ObserveQuizzesUseCase
import com.quaderel.domain.quiz.usecase.ResetQuizProgressUseCase
import com.quaderel.domain.quiz.usecase.SubmitQuizUseCase
import com.quaderel.numeractive.R
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean

class QuizViewModel(
    context: Context,
    val loadQuizzesUseCase: LoadQuizzesUseCase,
    val _observeQuizzesUseCase: ObserveQuizzesUseCase,
    val submitQuizUseCase: SubmitQuizUseCase,
    val _getQuizResultUseCase: GetQuizResultUseCase,
    val resetQuizProgressUseCase: ResetQuizProgressUseCase,
    val deleteLocalQuizUseCase: DeleteLocalQuizUseCase,
    val deleteQuizzesFromComponentUseCase: DeleteQuizzesFromComponentUseCase,
    val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : ViewModel() {
    /**
     * Collects every subscription made here so that onCleared can dispose them all together.
     */
    val disposables = CompositeDisposable()

    /**
     * Replaced by a new instance on every applyFilters or refreshQuizzes call, so observers must
     * subscribe again to the new value; reading it before either call throws.
     */
    lateinit var quizzesLiveData: LiveData<List<SessionItem>>

    val events = SingleEventLiveData<QuizViewEvent>()

    val filterState = MutableLiveData<QuizViewEvent.FiltersStateUpdate>()

    /**
     * One filter per quiz mode, each checked at start, with the mode as id and a name and color
     * read from resources.
     */
    var filters: List<FilterItem> = QuizModeDomainModel.values().toList().map {
        when (it) {
            QuizModeDomainModel.QUIZZES -> FilterItem(
                id = it.mode,
                name = context.resources.getString(R.string.quiz_quizzes),
                color =
                context.resources.getString(R.color.quizzes_filter_color),
                checked = true
            )
            QuizModeDomainModel.SURVEYS -> FilterItem(
                id = it.mode,
                name = context.resources.getString(R.string.quiz_surveys),
                color =
                context.resources.getString(R.color.surveys_filter_color),
                checked = true
            )
        }
    }

    val submitState = NetworkErrorLiveData()

    val resultState = NetworkErrorLiveData()

    /**
     * QuizResultObserver sets this back to false after a submit succeeds or fails.
     */
    val loading = AtomicBoolean(false)

    override fun onCleared() {
        disposables.clear()
    }

    fun hasSelectedFilters() = filters.any { it.checked }

    /**
     * Example: with only the SURVEYS filter checked, the query gets modeFilters = [SURVEYS.mode]
     * and areFiltersApplied is true; with none checked, modeFilters is empty and areFiltersApplied
     * is false.
     */
    fun applyFilters(componentId: Int, completed: Boolean, newFilters: List<FilterItem>) {
        this.filters = newFilters

        quizzesLiveData = _observeQuizzesUseCase
            .execute(
                ObserveQuizzesDomainBody(
                    componentId = componentId,
                    areCompleted = completed,
                    modeFilters = newFilters.filter { it.checked }.map { it.id }
                )
            )
            .toLiveData(BackpressureStrategy.BUFFER)

        // Emitted only after quizzesLiveData has been swapped, so a view reacting to it already
        // finds the new query.
        events.value = QuizViewEvent.Dismiss

        filterState.value = QuizViewEvent.FiltersStateUpdate(
            areFiltersApplied = hasSelectedFilters()
        )
    }

    /**
     * Reports the fetched result through the same QuizSubmitSuccess and QuizSubmitError events
     * that a submit uses; the loading flag is left as it is.
     */
    fun fetchQuizResult(
        eventId: Int,
        componentId: Int,
        quizId: Int,
        isResponseTypeVisible: Boolean
    ) {
        disposables.add(
            _getQuizResultUseCase.execute(
                GetQuizResultDomainBody(
                    eventId = eventId,
                    componentId = componentId,
                    quizId = quizId,
                    visibleResults = isResponseTypeVisible
                )
            ).subscribe(
                { events.value = QuizViewEvent.QuizSubmitSuccess(it) },
                { events.value = QuizViewEvent.QuizSubmitError(it) }
            )
        )
    }

    /**
     * ComponentLoadConsumer receives this view model, the component and forceDownload to act on
     * the visibility check; an error from the check is only printed.
     */
    fun loadComponentQuizzes(component: CalviTiaModel, forceDownload: Boolean) {
        disposables.add(
            _checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(
                CheckIfComponentDataIsLoadedDomainBody(
                    component = component
                )
            ).subscribe(
                ComponentLoadConsumer(this, component, forceDownload),
                { error -> error.printStackTrace() }
            )
        )
    }

    /**
     * Runs the same query as applyFilters but with the stored filters; filterState is left
     * unchanged, and NavigateBack is sent instead of Dismiss.
     */
    fun refreshQuizzes(componentId: Int, completed: Boolean) {
        quizzesLiveData = _observeQuizzesUseCase
            .execute(
                ObserveQuizzesDomainBody(
                    componentId = componentId,
                    areCompleted = completed,
                    modeFilters = filters.filter { it.checked }.map { it.id }
                )
            )
            .toLiveData(BackpressureStrategy.BUFFER)
        events.value = QuizViewEvent.NavigateBack
    }
}
