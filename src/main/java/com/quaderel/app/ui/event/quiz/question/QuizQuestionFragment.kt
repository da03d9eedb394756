/*
 * Shows one quiz question at a time and passes the user's answers back to QuizViewModel. The view
 * model publishes each question to onQuizQuestionSubmit, which rebuilds the answer views. Radio
 * and checkbox toggles return through onCheckedChanged, and typed answers return through a
 * debounced stream to onTextAnswerChanged. The Next, Previous and Submit buttons call the view
 * model, whose events LiveData drives unchecking, the completion dialogs, error dialogs and
 * leaving the screen. onAttach must inject before any lazy view model is read, and
 * onActivityCreated sets the view model's ids and _eventColors before it subscribes to the
 * questions that use them.
 */
package com.quaderel.app.ui.event.quiz.question

import analytics.FlurryReporter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jakewharton.rxbinding3.widget.textChanges
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.flattenToolbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupInsetsListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import app.pusher.events.EventPusherViewModel
import com.quaderel.app.ui.pusher.PusherMessageModel
import quiz.answer.QuizAnswer as IQuizAnswer
import quiz.answer.QuizAnswerCheckboxView
import quiz.answer.QuizAnswerRadioView
import quiz.answer.QuizAnswerTextView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialEditText
import dialog.StyledAlertDialogBuilder
import dialogstyle.MaterialAlertDialogStyle
import app.event.main.EventMainViewModel
import gesture.BaseGestureListener
import injection.FragmentInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_quiz_question.*
import livedata.observe
import navigationobserver.NavigationObserver
import navigator.FragmentNavigator
import domain.quiz.DeleteQuizDomainBody
import domain.quiz.ObserveQuizQuestionsDomainBody
import app.ui.quiz.ActionQuizQuestionFragmentToQuizCompletionDialog as ActionQuizQuestionToQuizCompletionDialog
import app.ui.quiz.ActionQuizQuestionFragmentToSurveyCompletionDialog as ActionQuizQuestionToSurveyCompletionDialog
import app.ui.quiz.QuizQuestionFragmentArgs
import app.ui.quiz.QuizState as QuizQuestionUIModel
import app.ui.quiz.QuizViewModel
import domain.quiz.QuizResponseDomainModel
import views.hide
import views.show
import app.viewmodel.MapViewModelFactory

/**
 * The single onCheckedChanged override handles callbacks from both the radio and the checkbox
 * answer views, since each is given this fragment as its listener.
 */
class QuizQuestionFragment : Fragment(), QuizAnswerRadioView.RadioCheckedListener, QuizAnswerCheckboxView.CheckboxCheckedListener {

    /**
     * Set by FragmentInjector in onAttach; every lazy view model below reads it, so none may be
     * touched before injection.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Assigned in onActivityCreated from the main view model, then read by every answer view and
     * both completion-dialog actions; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var _eventColors: EventColorsDomainModel

    private val navArgs by navArgs<QuizQuestionFragmentArgs>()

    /**
     * The first read creates the fragment-scoped view model and registers its three observers, so
     * they are registered only once however often the property is used.
     */
    private val quizQuestionViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(QuizViewModel::class.java).apply {
            observe(events, ::updateFragmentState)
            observe(questionLiveData, ::onQuizQuestionSubmit)
            observe(loadingEmitter, ::updateNetworkState)
        }
    }

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity; activity!!
     * throws if the fragment is detached.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }

    /**
     * Activity-scoped like the main view model; its observer is registered on first read, which
     * happens at the end of onActivityCreated.
     */
    private val pusherViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventPusherViewModel::class.java).apply {
            observe(updatesRelay, ::updateComponent)
        }
    }

    /**
     * Created in onCreateView; the touch listeners reach it through ?. so a null detector just
     * means no gesture handling.
     */
    internal var gestureDetector: GestureDetector? = null

    /**
     * Holds the question-list subscription for the life of the view.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Holds one subscription per text answer field; it is cleared whenever a new question renders,
     * so fields from the old question stop sending answers.
     */
    private val answerTextDisposables = CompositeDisposable()

    /**
     * Acts only on a QuizDeleted message whose component id and quiz id both match this screen's
     * arguments, so a message for component 7 and quiz 3 is ignored while quiz 4 of component 7 is
     * open. It runs the local delete and then onQuizDeleted, ignoring errors. The work is kept in
     * the view model's disposables, not the view's.
     */
    private fun updateComponent(message: PusherMessageModel?) {
        if (message is PusherMessageModel.QuizDeleted) {
            if (message.componentId == navArgs.component.id && message.quizId == navArgs.quizId) {
                quizQuestionViewModel.apply {
                    compositeDisposable.add(
                        _deleteLocalQuizUseCase.applySchedulers(_deleteLocalQuizUseCase.repository.isAnswerFlagged(DeleteQuizDomainBody(message.quizId)))
                            .subscribe({ onQuizDeleted() }, { })
                    )
                }
            }
        }
    }

    private fun updateFragmentState(response: QuizQuestionUIModel?) {
        when (response) {
            is QuizQuestionUIModel.UncheckAnswers -> {
                // Each child must implement IQuizAnswer or the cast throws; every view built in
                // onQuizQuestionSubmit does. Only children whose answer id appears in
                // answersToUncheck are refreshed.
                val answersContainer = quiz_question_answers_container_linear_layout
                for (index in 0 until answersContainer.childCount) {
                    val answerView = answersContainer.getChildAt(index) as IQuizAnswer
                    val quizAnswer = response.answersToUncheck.firstOrNull { it.id == answerView.getQuizAnswerID() }
                    if (quizAnswer != null) answerView.refresh()
                }
            }
            is QuizQuestionUIModel.QuizSubmitSuccess -> {
                // visibleResults picks the dialog: true opens the quiz completion dialog with the
                // full result, and false opens the survey completion dialog with only the quiz id.
                if (response.quizResult.visibleResults) {
                    navigate(
                        ActionQuizQuestionToQuizCompletionDialog(
                            response.quizResult.quizId,
                            response.quizResult,
                            _eventColors,
                        )
                    )
                } else {
                    navigate(
                        ActionQuizQuestionToSurveyCompletionDialog(
                            response.quizResult.quizId,
                            _eventColors,
                        )
                    )
                }
            }
            is QuizQuestionUIModel.Loading -> {
                // The Loading state is shown to the user as the unanswered-question error dialog.
                showToast(getString(R.string.quiz_unanswered_question_error))
            }
            is QuizQuestionUIModel.Idle -> {
                // The Idle state reports that the quiz was deleted and leaves the screen by
                // popping the back stack.
                showToast(getString(R.string.quiz_deleted_error))
                findNavController().popBackStack()
            }
            else -> Unit
        }
    }

    private fun onQuizQuestionSubmit(response: QuizQuestionUIModel.QuestionLoaded?) {
        if (response != null) {
            quiz_question_title_text_view.text = response.quizQuestion.text
            // Shows the resource text followed by position and total, such as 2/5.
            quiz_question_indicator_text_view.text = "${getString(R.string.quiz_question)} " +
                "${response.quizIndex}/${response.quizCount}"
            // quizIndex counts from 1, so question 2 of 5 gives 2f / 5 * 100 = 40; the toFloat
            // keeps the division from truncating to 0.
            quiz_question_progress_bar.setProgress((response.quizIndex.toFloat() / response.quizCount * 100))
            // Old answer views and their text subscriptions are dropped before the new question's
            // views are built.
            quiz_question_answers_container_linear_layout.removeAllViews()
            answerTextDisposables.clear()
            // The single-question case must come first, because there the index equals the count
            // and the next branch would show Previous. For 3 of 3 only Previous and Submit show;
            // for 1 of 3 only Next shows.
            when {
                response.quizCount == 1 -> {
                    quiz_question_next_button.hide()
                    quiz_question_previous_button.hide()
                    quiz_question_submit_button.show()
                }
                response.quizIndex == response.quizCount -> {
                    quiz_question_next_button.hide()
                    quiz_question_previous_button.show()
                    quiz_question_submit_button.show()
                }
                response.quizIndex == 1 -> {
                    quiz_question_next_button.show()
                    quiz_question_previous_button.hide()
                    quiz_question_submit_button.hide()
                }
                else -> {
                    quiz_question_next_button.show()
                    quiz_question_previous_button.show()
                    quiz_question_submit_button.hide()
                }
            }
            response.quizQuestion.answersWithResponses.forEach {
                // A RADIO answer becomes a radio view when the question is RADIO and a checkbox
                // otherwise; any other answer mode becomes a text field. A null value means the
                // answer has no response yet.
                if (it.key.mode == QuizQuestionModeDomainModel.RADIO) {
                    if (response.quizQuestion.mode == QuizQuestionModeDomainModel.RADIO) {
                        val answerView = QuizAnswerRadioView(context!!)
                        answerView.setOnCheckedChangeListener(this)
                        answerView.bind(it.key, it.value, _eventColors)

                        quiz_question_answers_container_linear_layout.addView(answerView)
                    } else {
                        val answerCheckBox = QuizAnswerCheckboxView(context!!)
                        answerCheckBox.setOnCheckedChangeListener(this)
                        answerCheckBox._eventColors = _eventColors
                        answerCheckBox.quizAnswerId = it.key.id
                        answerCheckBox.setText(it.key.text)
                        if (it.value == null) answerCheckBox.applyUncheckedStyle() else answerCheckBox.applyCheckedStyle()

                        quiz_question_answers_container_linear_layout.addView(answerCheckBox)
                    }
                } else {
                    // A saved response is written into the field before the stream is subscribed,
                    // and skipInitialValue then keeps that text from being sent again. The
                    // debounce emits off the main thread, so observeOn brings the style changes
                    // back to it. An empty text shows the unchecked style.
                    val answerTextView = QuizAnswerTextView(context!!)
                    answerTextView._eventColors = _eventColors
                    answerTextView.quizAnswerId = it.key.id

                    if (it.value == null) answerTextView.applyUncheckedStyle() else {
                        answerTextView.setText(it.value!!.text)
                        answerTextView.applyCheckedStyle()
                    }

                    // Text answers are emitted as responses once typing settles
                    answerTextView.onAnswerTextChangeObservable = answerTextView
                        .findViewById<MaterialEditText>(R.id.quiz_answer_text_edit_text).textChanges()
                        .skipInitialValue()
                        .debounce(TIMEOUT_DELAY, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .map { text -> QuizResponseDomainModel(answerTextView.quizAnswerId, text.toString()) }
                        .doOnNext { answerResponse ->
                            if (answerResponse.text.isNullOrEmpty()) answerTextView.applyUncheckedStyle()
                            else answerTextView.applyCheckedStyle()
                        }
                    // Each text field's stream is kept until the next question loads. Errors are
                    // swallowed, so a failed stream just stops sending updates.
                    val quizTextAnswerObservable = answerTextView.onAnswerTextChangeObservable
                    // The subscribeOn(mainThread) nearer the source takes effect over io, so the
                    // text watcher is attached on the UI thread. The labelled this puts the
                    // disposable in the fragment's set rather than in the view model's.
                    quizQuestionViewModel.apply {
                        this@QuizQuestionFragment.answerTextDisposables.add(
                            quizTextAnswerObservable.subscribeOn(Schedulers.io())
                                .subscribe({ textAnswer -> onTextAnswerChanged(textAnswer) }, { })
                        )
                    }
                    quiz_question_answers_container_linear_layout.addView(answerTextView)
                }
            }
        }
    }

    /**
     * Each error kind gets its own message dialog; any other non-null state goes to handleEvent,
     * and null does nothing.
     */
    private fun updateNetworkState(networkState: NetworkUIModel?) = when (networkState) {
        is NetworkUIModel.NoInternet -> showToast(resources.getString(R.string.connection_offline_text))
        is NetworkUIModel.ServerUnavailable -> showToast(resources.getString(R.string.error_server_unavailable))
        is NetworkUIModel.ErrorMessage -> showToast(networkState.message)
        else -> networkState?.let { handleEvent(it) }
    }

    /**
     * Injection comes first so viewModelFactory is ready; the screen-time timer and the analytics
     * call both take the component id and the quiz id as a string.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.QuizQuestionViewTag,
            navArgs.component.id, navArgs.quizId.toString()).attach(this)
        FlurryReporter.sendLogEnterQuizQuestions(ViewTag.QuizQuestionViewTag,
            navArgs.component.id, navArgs.quizId.toString())
        super.onAttach(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The listener overrides nothing, so the detector uses BaseGestureListener's behaviour;
        // the root view consumes a touch only when the detector returns true.
        gestureDetector = GestureDetector(activity, object : BaseGestureListener() {
        })
        val view = inflater.inflate(R.layout.fragment_quiz_question, container, false)
        view.setOnTouchListener { _, motionEvent -> gestureDetector?.onTouchEvent(motionEvent) ?: false }
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupInsetsListener(quiz_question_root_constraint_layout)
        NavigationObserver(this, FragmentNavigator(this), quizQuestionViewModel.errorEmitter)
        // These ids must be set before the subscription below reads quizId; isSubmitted is reset
        // each time the view is created.
        quizQuestionViewModel.apply {
            eventId = navArgs.component.eventId
            componentId = navArgs.component.id
            quizId = navArgs.quizId
            isSubmitted = false
            visibleResults = navArgs.visibleResults
        }
        // arguments!! throws if the fragment has no arguments.
        setToolbarTitle(QuizQuestionFragmentArgs.fromBundle(arguments!!).quizTitle)
        // The !! throws if the main view model has no event colours, and parseColor throws on a
        // malformed colour string.
        _eventColors = mainViewModel.getEventColors()!!
        val eventPrimaryColor = Color.parseColor(_eventColors.primaryColor)
        val eventSecondaryColor = Color.parseColor(_eventColors.secondaryColor)

        quiz_question_header_background_view.background = ColorDrawable(eventPrimaryColor)
        quiz_question_title_text_view.setTextColor(ColorStateList.valueOf(eventSecondaryColor))
        quiz_question_indicator_text_view.setTextColor(ColorStateList.valueOf(eventSecondaryColor))

        quiz_question_next_button.apply {
            backgroundTintList = ColorStateList.valueOf(eventPrimaryColor)
            setTextColor(ColorStateList.valueOf(eventSecondaryColor))
        }

        quiz_question_previous_button.apply {
            backgroundTintList = ColorStateList.valueOf(eventPrimaryColor)
            setTextColor(ColorStateList.valueOf(eventSecondaryColor))
        }

        quiz_question_submit_button.apply {
            backgroundTintList = ColorStateList.valueOf(eventPrimaryColor)
            setTextColor(ColorStateList.valueOf(eventSecondaryColor))
        }

        quiz_question_progress_bar.setProgressColor(Color.parseColor(_eventColors.accentColor))
        quiz_question_next_button.setOnClickListener {
            // Next hands the current answer views to the view model, in the order they sit in the
            // layout.
            quizQuestionViewModel.onNextClicked(quiz_question_answers_container_linear_layout.children.toList())
        }
        quiz_question_previous_button.setOnClickListener { quizQuestionViewModel.onPreviousClicked() }
        quiz_question_submit_button.setOnClickListener { quizQuestionViewModel.onSubmitClicked() }

        // The scroll view feeds the detector but returns false, so its own scrolling still runs.
        quiz_question_answers_container_nested_scroll.setOnTouchListener { _, motionEvent ->
            gestureDetector?.onTouchEvent(motionEvent)
            false
        }

        // Streams the question list for quizId into onQuizQuestionsLoaded. Errors are swallowed,
        // so a failed stream simply stops updating the screen.
        quizQuestionViewModel.apply {
            this@QuizQuestionFragment.viewDisposables.add(
                _observeQuizQuestionsUseCase.applySchedulers(
                    _observeQuizQuestionsUseCase.repository.getAnswerOptions(ObserveQuizQuestionsDomainBody(quizId))
                )
                    .doOnNext { quizQuestions -> onQuizQuestionsLoaded(quizQuestions) }
                    .subscribe({ }, { })
            )
        }
        // Creating the pusher view model starts observing component updates
        pusherViewModel
    }

    /**
     * clear, not dispose, is used so that both containers still accept new subscriptions when the
     * view is created again.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        answerTextDisposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        flattenToolbar()
        super.onResume()
    }

    override fun onPause() {
        dismissPermanentOfflineSnackbar()
        super.onPause()
    }

    /**
     * A toggle is sent as a response with no text, and isChecked tells the view model whether to
     * select or deselect it.
     */
    override fun onCheckedChanged(quizAnswerId: Int, isChecked: Boolean) {
        quizQuestionViewModel.selectAnswer(
            QuizResponseDomainModel(quizAnswerId, null),
            isChecked
        )
    }

    /**
     * Builds and shows a danger-styled alert dialog, not a toast; context!! requires the fragment
     * to be attached.
     */
    private fun showToast(message: String) {
        StyledAlertDialogBuilder(context!!).apply {
            setMessage(message)
            applyStyle(MaterialAlertDialogStyle.DANGER)
            show()
        }
    }

    /**
     * The delay is read only by the text-answer debounce, so changing it changes how soon a typed
     * answer reaches the view model and the field's style changes.
     */
    companion object {
        // How long typing rests before a text answer is taken.
        const val TIMEOUT_DELAY = 500L
    }
}
