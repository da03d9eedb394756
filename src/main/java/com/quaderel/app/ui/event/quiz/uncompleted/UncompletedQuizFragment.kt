/*
 * Shows the uncompleted quizzes of one event component in a swipeable list, loads them through
 * QuizViewModel and turns that view model's events into navigation, dialogs and placeholder
 * states. The lazy view model properties register their LiveData observers the first time they are
 * read, so onAttach must inject viewModelFactory before onActivityCreated touches them. The quiz
 * list itself is observed only after the events stream delivers Dismiss or NavigateBack.
 * Activity-scoped view models are shared with sibling fragments: filter results are observed only
 * while this fragment is visible, and push messages are filtered by component id. Taps open a quiz
 * or the login screen, and swipes reset a quiz's progress.
 */
package com.quaderel.app.ui.event.quiz.uncompleted

import app.quiz2.QuizAdapter
import app.quiz2.QuizViewHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.header.VisibilityAwareFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.elevateToolbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ViewTag
import app.quiz.ActionQuizFragmentToQuizCompletionDialog
import app.quiz.ActionQuizFragmentToQuizQuestionFragment
import app.quiz.ActionQuizFragmentToSurveyCompletionDialog
import app.quiz.QuizFragmentArgs
import app.quiz.QuizResultObserver
import app.quiz.QuizViewEvent as QuizUIModel
import app.quiz.QuizViewModel
import com.quaderel.app.ui.event.quiz.uncompleted.adapter.QuizAdapterMode
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import app.pusher.events.EventPusherViewModel
import com.quaderel.app.ui.pusher.PusherMessageModel
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.numeractive.R
import dagger.android.support.AndroidSupportInjection
import domain.quiz.DeleteQuizDomainBody
import domain.quiz.DeleteQuizzesFromCalviTiaBody
import domain.quiz.QuizDomainModel
import domain.quiz.ResetQuizProgressDomainBody
import domain.quiz.SubmitQuizDomainBody
import app.factory.FilterViewModel
import com.quaderel.app.model.filter.FilterItem
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_quiz_uncompleted.*
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.EventMainViewModel
import quizlist.SessionItem as QuizListItem
import app.navigation.actions.ActionGlobalFilterDialogFragment
import observer.BookingNavigationObserver
import app.ui.common.SwipeBackgroundCallback
import views.hide
import views.show
import app.viewmodel.MapViewModelFactory

class UncompletedQuizFragment : VisibilityAwareFragment(),
    QuizAdapter.QuizItemCallbacks {

    /**
     * Built in onActivityCreated; updateFragmentState and onQuizItemSwiped use it, so any event
     * arriving before then would find it uninitialised.
     */
    private lateinit var _quizAdapter: QuizAdapter
    /**
     * Read once from the activity-scoped main view model and passed to the adapter and to every
     * dialog this fragment opens.
     */
    private lateinit var _eventColors: EventColorsDomainModel
    /**
     * Set on the first non-empty quiz list, so the deep link in quizArgs is acted on at most once
     * per fragment instance.
     */
    private var hasLoadedQuizzes: Boolean = false
    private val quizArgs: QuizFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Scoped to this fragment; reading it for the first time also subscribes the fragment to
     * events, filterState and submitState.
     */
    private val quizViewModel: QuizViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(QuizViewModel::class.java).also { viewModel ->
            observe(viewModel.events, ::updateFragmentState)
            observe(viewModel.filterState, ::onFiltersIndicatorStateUpdate)
            observe(viewModel.submitState, ::updateNetworkState)
        }
    }

    private val mainViewModel: EventMainViewModel by lazy {
        // Activity scope, so the same instance (event colours, auth state) is shared with the
        // activity's other fragments.
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }

    private val pusherViewModel: EventPusherViewModel by lazy {
        // Activity scope; its updatesRelay is observed from the moment the property is first read,
        // at the end of onActivityCreated.
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventPusherViewModel::class.java).also { viewModel ->
            observe(viewModel.updatesRelay, ::updateComponent)
        }
    }

    private val filterViewModel: FilterViewModel by lazy {
        // Activity scope, so filter choices made in the filter dialog reach this fragment through
        // filterItems.
        ViewModelProviders.of(activity!!, viewModelFactory).get(FilterViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_quiz_uncompleted, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val loadingOverlay = AnimatedLoadingOverlay(this)
        // This is the first read of quizViewModel, which registers its three observers before any
        // load is started below.
        BookingNavigationObserver(this, loadingOverlay, quizViewModel.resultState)
        // The !! means the main view model must already hold event colours when this fragment's
        // activity is created.
        _eventColors = mainViewModel.getEventColors()!!

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!)
        }

        // The authorisation flag is read once here, when the adapter is built.
        _quizAdapter = QuizAdapter(QuizAdapterMode.UNCOMPLETED, _eventColors, this, mainViewModel.isUserAuthorized())

        // A swipe on any row calls onQuizItemSwiped, drawn with the close icon over the quiz swipe
        // colour.
        val touchHelperCallback = SwipeBackgroundCallback(
            context!!,
            ::onQuizItemSwiped,
            R.drawable.icon_close,
            R.color.quiz_swipe_background_color,
            R.color.white_100
        )

        val itemTouchHelper = ItemTouchHelper(touchHelperCallback)

        with(quiz_uncompleted_recycler_view) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerItemDecoration)
            adapter = _quizAdapter
            itemTouchHelper.attachToRecyclerView(this)
        }

        // Pull-to-refresh forces a download, while the initial load below does not.
        quiz_uncompleted_swipe_container.setOnRefreshListener {
            quizViewModel.loadComponentQuizzes(
                component = quizArgs.component,
                forceDownload = true
            )
        }

        quizViewModel.loadComponentQuizzes(quizArgs.component, forceDownload = false)
        // Refreshes only the uncompleted quizzes of this component, by its id.
        quizViewModel.refreshQuizzes(quizArgs.component.id, completed = false)

        // Creating the pusher view model starts observing its updates
        pusherViewModel
    }

    /**
     * The main toolbar is shared between fragments, so its filter click listener is rebound every
     * time this one becomes visible.
     */
    override fun onBecomeVisible() {
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnFilterClickListener {
            val viewModel = quizViewModel
            viewModel.events.j(QuizUIModel.ShowFilterPopup(
                viewModel.filters
            ))
        }
        val viewModel = quizViewModel
        // Re-posting the current filter state makes the toolbar indicator match this fragment's
        // filters rather than those of the fragment shown before.
        viewModel.filterState.postValue(QuizUIModel.FiltersStateUpdate(viewModel.hasSelectedFilters()))

        // Paired with onBecomeInvisible, so filter results from the shared FilterViewModel are
        // applied only while this fragment is visible.
        observe(filterViewModel.filterItems, ::onApplyFilters)
    }

    override fun onBecomeInvisible() {
        filterViewModel.filterItems.removeObservers(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 99 is the request code used by onQuizSelected when it starts AuthorizeActivity; only an
        // OK result from that screen gets here.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            val viewModel = quizViewModel
            val component = quizArgs.component
            val deleteQuizzesFromComponentUseCase = viewModel.deleteQuizzesFromComponentUseCase
            viewModel.disposables.add(
                deleteQuizzesFromComponentUseCase.execute(
                    deleteQuizzesFromComponentUseCase.repository.isAnswerCorrect(
                        DeleteQuizzesFromCalviTiaBody(component.id)
                    )
                ).subscribe({ viewModel.loadComponentQuizzes(component, forceDownload = false) }, { })
            )
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so viewModelFactory is set before any lazy view
        // model can be read.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        elevateToolbar()
        super.onResume()
    }

    /**
     * Plain OK dialog used for submit errors; context!! means it may only be called while the
     * fragment is attached.
     */
    fun showError(message: String) {
        MaterialAlertDialogBuilder(context!!)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onQuizSelected(quiz: QuizDomainModel) {
        // Login is required only when the quiz asks for it and the user is not yet authorised;
        // otherwise the quiz opens directly.
        if (quiz.isLoginRequired && !mainViewModel.isUserAuthorized()) {
            val intent = Intent(context, AuthorizeActivity::class.java)
            intent.putExtra("source_view_tag", ViewTag.SurveyQuizzesViewTag)
            startActivityForResult(intent, 99)
        } else {
            navigate(
                ActionQuizFragmentToQuizQuestionFragment(
                    component = quizArgs.component,
                    quizId = quiz.id,
                    quizTitle = quiz.title,
                    visibleResults = quiz.visibleResults
                )
            )
        }
    }

    override fun onQuizSubmitted(quiz: QuizDomainModel) {
        val viewModel = quizViewModel
        val eventId = quizArgs.component.eventId
        val componentId = quizArgs.component.id
        val quizId = quiz.id
        // The visibleResults flag travels in the submit body, and the result later decides which
        // completion dialog updateFragmentState opens.
        val visibleResults = quiz.visibleResults

        // A submit is ignored while another one is still running
        if (!viewModel.loading.getAndSet(true)) {
            val submitQuizUseCase = viewModel.submitQuizUseCase
            val submitQuiz = submitQuizUseCase.execute(
                submitQuizUseCase.repository.getQuizResultSummary(
                    SubmitQuizDomainBody(eventId, componentId, quizId, visibleResults)
                )
            )
            // Errors and results reach the UI through submitState and resultState rather than
            // through this call.
            val observer = QuizResultObserver(
                viewModel,
                viewModel.submitState,
                viewModel.resultState,
                NetworkObserverMode.ONLY_LOADING
            )
            submitQuiz.subscribe(observer)
            viewModel.disposables.add(observer)
        }
    }

    private fun updateFragmentState(state: QuizUIModel) {
        when (state) {
            is QuizUIModel.Dismiss, QuizUIModel.NavigateBack -> {
                onQuizLiveDataInitialized()
            }
            is QuizUIModel.ShowFilterPopup -> {
                navigate(
                    ActionGlobalFilterDialogFragment(
                        state.quizFilters.toTypedArray(),
                        _eventColors,
                        quizArgs.component.id,
                        null
                    )
                )
            }
            is QuizUIModel.QuizSubmitSuccess -> {
                val quizResult = state.quizResult

                // Quizzes with visible results open the completion dialog carrying the full
                // result; the rest open the survey dialog with only the id.
                if (quizResult.visibleResults) {
                    val navAction = ActionQuizFragmentToQuizCompletionDialog(
                        quizId = quizResult.quizId,
                        quizResult = quizResult,
                        eventColors = _eventColors
                    )

                    navigate(navAction)
                } else {
                    val navAction = ActionQuizFragmentToSurveyCompletionDialog(
                        surveyId = quizResult.quizId,
                        eventColors = _eventColors
                    )

                    navigate(navAction)
                }
            }
            is QuizUIModel.QuizSubmitError -> {
                // Only these six exception types show anything; any other throwable is dropped
                // without feedback.
                when (val throwable = state.throwable) {
                    is RestApiException.NoInternetException -> {
                        showError(resources.getString(R.string.connection_offline_text))
                    }
                    is RestApiException.ServerUnavailableException -> {
                        showError(resources.getString(R.string.error_server_unavailable))
                    }
                    is RestApiException.RequestException -> {
                        // The message is taken from the first REST error in the list.
                        showError(throwable.restErrors.first().message)
                    }
                    is RestApiException.NotAuthenticatedException -> {
                        // Both the authentication and authorisation failures are passed on as a
                        // NotAuthenticated network event.
                        handleEvent(
                            NetworkUIModel.NotAuthenticated(
                                throwable.restErrors.first().message
                            )
                        )
                    }
                    is RestApiException.NotAuthorizedException -> {
                        handleEvent(
                            NetworkUIModel.NotAuthenticated(
                                throwable.restErrors.first().message
                            )
                        )
                    }
                    is RestApiException.NotFoundException -> {
                        handleEvent(
                            NetworkUIModel.DataNotFound(
                                throwable.restErrors.first().message
                            )
                        )
                    }
                }
            }
            is QuizUIModel.ShowSubmitProgress -> {
                // Posted after a successful swipe reset, so every row is rebound, including the
                // one left swiped away.
                _quizAdapter.notifyDataSetChanged()
            }
            is QuizUIModel.SubmitCompleted -> {
                // Ends the pull-to-refresh spinner and the tap-to-reload hint, then shows a green
                // confirmation snackbar.
                quiz_uncompleted_swipe_container.isRefreshing = false
                quiz_uncompleted_placeholder_container.hideTapToReload()
                val message = resources.getString(R.string.connection_refreshed_successfully)
                showSnackbar(message, R.color.snackbar_green_background_color)
            }
            is QuizUIModel.SubmitFailed -> {
                quiz_uncompleted_swipe_container.isRefreshing = false
            }
            else -> Unit
        }
    }

    /**
     * Nothing happens while the fragment is hidden; the state must be non-null, as the !! shows.
     */
    private fun onFiltersIndicatorStateUpdate(state: QuizUIModel.FiltersStateUpdate?) {
        if (visible) {
            if (state!!.areFiltersApplied) {
                activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar).showFilterContainerAndIndicator()
            } else {
                activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar).showFilterContainer()
            }
        }
    }

    private fun updateNetworkState(state: NetworkUIModel) {
        handleEvent(state)
    }

    private fun updateComponent(message: PusherMessageModel) {
        when (message) {
            is PusherMessageModel.QuizzesUpdated -> {
                // Push messages are shared by the activity, so only messages for this fragment's
                // component are acted on.
                if (message.componentId == quizArgs.component.id) {
                    // An update message reloads without forcing a download.
                    quizViewModel.loadComponentQuizzes(quizArgs.component, forceDownload = false)
                }
            }
            is PusherMessageModel.QuizDeleted -> {
                // A deletion removes only the local copy of the quiz named in the message.
                if (message.componentId == quizArgs.component.id) {
                    val viewModel = quizViewModel
                    val deleteLocalQuizUseCase = viewModel.deleteLocalQuizUseCase
                    viewModel.disposables.add(
                        deleteLocalQuizUseCase.execute(
                            deleteLocalQuizUseCase.repository.isAnswerFlagged(
                                DeleteQuizDomainBody(
                                    quizId = message.quizId
                                )
                            )
                        ).subscribe({ }, { })
                    )
                }
            }
            else -> Unit
        }
    }

    private fun onQuizLiveDataInitialized() {
        observe(quizViewModel.quizzesLiveData, ::onQuizListSubmit)
    }

    private fun onQuizListSubmit(quizzes: List<QuizListItem>?) {
        // A null list is treated like an empty one and shows the placeholder instead of the
        // recycler.
        if (quizzes == null || quizzes.isEmpty()) {
            val filterState = quizViewModel.filterState.value

            // With filters applied, the empty list is explained by the filters and no reload is
            // offered.
            if (filterState != null && filterState.areFiltersApplied) {
                with(quiz_uncompleted_placeholder_container) {
                    setText(getString(R.string.filter_placeholder_text))
                    hideTapToReload()
                }
            } else {
                with(quiz_uncompleted_placeholder_container) {
                    setText(getString(R.string.quiz_uncompleted_placeholder_text))
                    findViewById<TextView>(R.id.empty_placeholder_tap_to_reload_text_view).show()
                    // Without filters, tapping the placeholder forces a fresh download.
                    setOnClickListener {
                        quizViewModel.loadComponentQuizzes(quizArgs.component, forceDownload = true)
                    }
                }
            }

            quiz_uncompleted_placeholder_container.show()
            quiz_uncompleted_recycler_view.hide()
        } else {
            quiz_uncompleted_recycler_view.show()
            quiz_uncompleted_placeholder_container.hide()
            // Rows wrap a quiz; the deep-link lookup below works on the bare quiz models.
            val quizzesToDisplay = quizzes.map { item -> item.quiz }

            // If the first lists are empty this block is skipped and the deep link waits for the
            // first non-empty list.
            if (!hasLoadedQuizzes) {
                hasLoadedQuizzes = true
                quizArgs.deepLink?.let { deepLink ->
                    val segments = deepLink.split("/")

                    if (segments.getOrNull(3) == "survey_quiz_component") {
                        segments.getOrNull(4)?.toIntOrNull()
                            ?.let { deepLinkQuizId ->
                                quizzesToDisplay.firstOrNull { quiz -> quiz.id == deepLinkQuizId }
                                    ?.let { quiz ->
                                        onQuizSelected(quiz)
                                    }
                                    ?: run {
                                        // A deep-linked id that is not among the uncompleted
                                        // quizzes is fetched as a result instead, with
                                        // isResponseTypeVisible set to false.
                                        quizViewModel.fetchQuizResult(
                                            eventId = quizArgs.component.eventId,
                                            componentId = quizArgs.component.id,
                                            quizId = deepLinkQuizId,
                                            isResponseTypeVisible = false
                                        )
                                    }
                            }
                    }
                }
            }
        }

        // Submitted in both branches, so an empty or null list also clears the adapter.
        _quizAdapter.submitList(quizzes)
    }

    /**
     * Called through the filterItems observation set up in onBecomeVisible; a null list is
     * ignored.
     */
    private fun onApplyFilters(filterItems: List<FilterItem>?) {
        if (filterItems != null) {
            quizViewModel.applyFilters(quizArgs.component.id, false, filterItems)
        }
    }

    private fun onQuizItemSwiped(viewHolder: RecyclerView.ViewHolder) {
        // The cast assumes every row in this recycler is a QuizViewHolder.
        val quizId = (viewHolder as QuizViewHolder).quizId
        val viewModel = quizViewModel
        val resetQuizProgressUseCase = viewModel.resetQuizProgressUseCase
        viewModel.disposables.add(
            resetQuizProgressUseCase.execute(
                resetQuizProgressUseCase.repository.isAnswerLocked(
                    ResetQuizProgressDomainBody(quizId = quizId)
                )
            ).subscribe(
                { viewModel.events.j(QuizUIModel.ShowSubmitProgress) },
                { viewModel.events.j(QuizUIModel.QuizSubmitError(it)) }
            )
        )
    }
}
