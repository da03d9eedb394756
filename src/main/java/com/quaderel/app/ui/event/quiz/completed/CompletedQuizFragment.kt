/*
 * Shows the completed quizzes of one component in a list. On activity creation it builds the list
 * adapter in completed mode, reads the event colors from the activity-scoped main view model and
 * asks the quiz view model to refresh quizzes. The quiz view model is created lazily, and its
 * first access also registers observers for its events, filter state and submit state. Selecting a
 * quiz either requests its result or opens a survey completion dialog. While the page is visible,
 * it wires the toolbar filter button and observes filter selections from an activity-scoped filter
 * view model, dropping that observer when hidden.
 */
package com.quaderel.app.ui.event.quiz.completed

import app.quiz2.QuizAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.header.VisibilityAwareFragment
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.event.quiz.uncompleted.adapter.QuizAdapterMode
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import app.event.main.EventMainViewModel
import app.factory.FilterViewModel
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import domain.quiz.QuizDomainModel
import app.navigation.actions.ActionGlobalFilterDialogFragment
import app.quiz.ActionQuizFragmentToQuizCompletionDialog
import app.quiz.ActionQuizFragmentToSurveyCompletionDialog
import app.quiz.QuizFragmentArgs
import app.quiz.QuizViewEvent
import app.quiz.QuizViewModel
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

internal class CompletedQuizFragment : VisibilityAwareFragment(), QuizAdapter.QuizItemCallbacks {
    private var cachedViews = mutableMapOf<Int, View>()

    /**
     * Scoped to the activity, so other fragments of the same activity get this instance. Throws if
     * first accessed while detached.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }

    private val filterViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(FilterViewModel::class.java)
    }

    /**
     * This initializer has side effects: the observers below are registered once, on whichever
     * access to quizViewModel comes first.
     */
    private val quizViewModel by lazy {
        val quizViewModel = ViewModelProviders.of(this, viewModelFactory).get(QuizViewModel::class.java)
        observe(quizViewModel.events) { quizEvent ->
            when(quizEvent) {
                is QuizViewEvent.ShowFilterPopup -> {
                    // Needs _eventColors, which is assigned in onActivityCreated, to be
                    // initialized by the time this event arrives.
                    navigate(ActionGlobalFilterDialogFragment(quizEvent.quizFilters.toTypedArray(), _eventColors, args.component.id, null))
                }
                is QuizViewEvent.QuizSubmitSuccess -> {
                    navigate(ActionQuizFragmentToQuizCompletionDialog(quizEvent.quizResult.quizId, quizEvent.quizResult, _eventColors))
                }
                is QuizViewEvent.NavigateBack, QuizViewEvent.Dismiss -> {
                    observe(quizViewModel.quizzesLiveData) {
                        if (it.isNullOrEmpty())
                            (getCachedView<EmptyStatePlaceholder>(R.id.quiz_completed_placeholder_container)).show()
                        else {
                            (getCachedView<EmptyStatePlaceholder>(R.id.quiz_completed_placeholder_container)).hide()
                            (getCachedView<EmptyStatePlaceholder>(R.id.quiz_completed_placeholder_container)).setText(getString(R.string.filter_placeholder_text))
                        }
                        _quizAdapter.submitList(it)
                    }
                }
                else -> Unit
            }
        }
        observe(quizViewModel.filterState) {
            // The shared toolbar is touched only while this tab is visible, and the indicator is
            // shown only when filters are applied. Each filterState value must be non-null.
            if (visible) {
                if (it!!.areFiltersApplied)
                    activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar).showFilterContainerAndIndicator()
                else
                    activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar).showFilterContainer()
            }
        }
        observe(quizViewModel.submitState) { handleEvent(it!!) }
        quizViewModel
    }

    private val args by navArgs<QuizFragmentArgs>()

    /**
     * Set in onActivityCreated and passed into every navigation action built here.
     */
    private lateinit var _eventColors: EventColorsDomainModel

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private lateinit var _quizAdapter: QuizAdapter


    companion object {
        const val ZERO: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_quiz_completed, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The divider drawable must resolve, or the assertion on the next line throws.
        val divider = ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)
        itemDecoration.setDrawable(divider!!)
        // The user's authorization state is handed to the adapter when it is created.
        _quizAdapter = QuizAdapter(QuizAdapterMode.COMPLETED, null, this, mainViewModel.isUserAuthorized())
        getCachedView<RecyclerView>(R.id.quiz_completed_recycler_view).addItemDecoration(itemDecoration)
        getCachedView<RecyclerView>(R.id.quiz_completed_recycler_view).adapter = _quizAdapter
        // Throws if the main view model has no event colors yet.
        _eventColors = mainViewModel.getEventColors()!!

        // If quizViewModel was not used earlier, this first access registers its observers before
        // the refresh is requested.
        quizViewModel.refreshQuizzes(args.component.id, true)
        super.onActivityCreated(savedInstanceState)
    }

    override fun onQuizSelected(quizDomainModel: QuizDomainModel) {
        // Quizzes with visible results fetch the result through the view model instead of
        // navigating directly. The others open the survey completion dialog at once.
        if (quizDomainModel.visibleResults)
            quizViewModel.fetchQuizResult(args.component.eventId,args.component.id,quizDomainModel.id, quizDomainModel.visibleResults)
        else
            navigate(ActionQuizFragmentToSurveyCompletionDialog(quizDomainModel.id, _eventColors))
    }

    override fun onQuizSubmitted(quizDomainModel: QuizDomainModel) {

    }

    /**
     * A found view is stored in cachedViews, while a miss is not stored and is searched again on
     * the next call.
     */
    private fun <V : View> getCachedView(@IdRes viewId: Int): V {
        return cachedViews.getOrElse(viewId) {
            view?.findViewById<V>(viewId)?.also {
                cachedViews[viewId] = it
            }
        } as V
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied after the view is destroyed, so views from the old hierarchy are not served for
        // a new one.
        cachedViews.clear()
    }

    /**
     * Empties the same cache that onDestroyView clears.
     */
    override fun clearCache() {
        cachedViews.clear()
    }

    override fun onBecomeVisible() {
        // The toolbar is shared, so the filter click is rebound every time this tab becomes
        // visible. A click posts ShowFilterPopup, which the events observer turns into the filter
        // dialog.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
            setOnFilterClickListener {
                quizViewModel.events.postValue(
                    QuizViewEvent.ShowFilterPopup(quizViewModel.filters)
                )
            }
        }
        // Re-posts the current filter state so the filterState observer refreshes the toolbar
        // indicator for this tab.
        quizViewModel.filterState.postValue(QuizViewEvent.FiltersStateUpdate(quizViewModel.hasSelectedFilters()))
        // Registered on every visibility change and removed in onBecomeInvisible, so filter
        // selections apply only while this tab is shown. Null item lists are ignored.
        observe(filterViewModel.filterItems) {
            if (it != null) {
                quizViewModel.applyFilters(args.component.id,true, it)
            }
        }
    }

    override fun onBecomeInvisible() {
        // Removes every observer this fragment holds on filterItems.
        filterViewModel.filterItems.removeObservers(this)
    }
}
