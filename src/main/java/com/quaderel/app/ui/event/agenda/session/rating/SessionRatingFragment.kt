/*
 * Shows a session's rating questions as star, closed-choice and open-text views inside one linear
 * container, then sends the answers. The view model's ratingConfigurations feeds
 * onRatingConfigurationUpdate, which adds one child view per question. getResponsesFromViews reads
 * the answers back from those children, both to store them in onPause and to send them on the
 * button click. A sendFeedbackSuccess emission navigates up and shows a thank-you snackbar, and
 * networkState emissions become error dialogs or shared event handling. Injection in onAttach must
 * come before any view model access, and _eventColors must be set in onActivityCreated before
 * question views are built.
 */
package com.quaderel.app.ui.event.agenda.session.rating

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.setupInsetsListener
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.rating.closed.DorvoRioRatingView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialEditText
import app.viewmodel.MapViewModelFactory
import injection.Injector
import j6.b_2
import javax.inject.Inject
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.EventMainViewModel
import navigationobserver.NavigationObserver
import openquestion.OpenQuestionRatingView
import rating.ClosedQuestionRatingData
import rating.ClosedQuestionResponse
import rating.RatingType
import response.HasResponse
import sessionrating.SessionRatingArgs
import sessionrating.SessionViewModel
import starsrating.StarsRatingView
import analytics.AnalyticsEvents as ScreenViewTracker
import androidx.navigation.fragment.findNavController

class SessionRatingFragment : Fragment() {

    //region Inject

    @Inject lateinit var viewModelFactory: MapViewModelFactory

    //endregion

    //region Properties

    lateinit var _eventColors: EventColorsDomainModel

    /**
     * Holds findViewById results by id for the current view hierarchy; onDestroyView empties it so
     * a recreated layout never gets views from the old one.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private fun getCachedView(id: Int): View? {
        // When the fragment has no view, the lookup yields null and nothing is cached.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Only children implementing HasResponse count. Null responses are dropped, and so are
     * responses whose answerIds list is empty, while null answerIds are kept: [] is dropped, [3]
     * is kept and null is kept.
     */
    private fun getResponsesFromViews(): List<ClosedQuestionResponse> {
        val container = getCachedView(R.id.agenda_rating_container_linear_layout) as LinearLayout
        return container.children.filterIsInstance<HasResponse>()
            .mapNotNull { it.response }
            .filter { it.answerIds.let { answerIds -> answerIds == null || answerIds.size > 0 } }
            .toList()
    }

    private val navArgsLazy: SessionRatingArgs by navArgs()

    /**
     * Lazy so viewModelFactory is read only after Injector.inject in onAttach; the first access
     * also registers the three observers, once per fragment instance.
     */
    private val ratingViewModelLazy = lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(SessionViewModel::class.java).apply {
                observe(ratingConfigurations, ::onRatingConfigurationUpdate)
                observe(sendFeedbackSuccess, ::onSendFeedbackSuccess)
                observe(networkState, ::updateNetworkState)
            }
    }

    /**
     * Scoped to the activity, so the instance is shared with the activity's other fragments; the
     * !! throws if the fragment is not attached.
     */
    private val mainViewModelLazy = lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)
            .get(EventMainViewModel::class.java)
    }

    //endregion

    private val navArgs get() = navArgsLazy
    private val ratingViewModel get() = ratingViewModelLazy.value
    private val mainViewModel get() = mainViewModelLazy.value

    //region Live Cycle

    override fun onAttach(context: Context) {
        // Must run before anything touches viewModelFactory; navArgs is read below, so the
        // fragment's arguments must already be present at attach time.
        Injector.inject(this)
        val screenTag = ViewTag.BrareRio
        ScreenOnTimeTimer(
            screenTag,
            navArgs.eventId,
            navArgs.sessionId.toString()
        ).register(this)
        ScreenViewTracker.trackView(
            screenTag,
            navArgs.eventId,
            navArgs.sessionId.toString()
        )
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_session_rating, container, false)
    }

    /**
     * The answers are copied into ratingConfigurations so that a rebuilt view restores them
     * through the star, closed and open setup paths.
     */
    override fun onPause() {
        dismissPermanentOfflineSnackbar()
        // Keep the answers entered so far in the view model
        val responses = getResponsesFromViews()
        val ratingConfigurations = ratingViewModel.ratingConfigurations
        // A question whose id matches a response gets a copy carrying that response, and the
        // others stay as they are; if two responses share a question id, the first one wins. If
        // this assignment reaches the observer, the childCount guard keeps the existing views.
        ratingConfigurations.value = ratingConfigurations.value?.map { question ->
            val response = responses.firstOrNull { it.questionId == question.id }
            if (response != null) question.copy(response = response) else question
        }
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    //endregion

    //region Posts

    private fun onRatingConfigurationUpdate(list: List<ClosedQuestionRatingData>?) {
        val container = getCachedView(R.id.agenda_rating_container_linear_layout) as LinearLayout
        // One child is allowed before any question views exist; beyond that the list is treated as
        // already built. This stops duplicates when the direct call in onActivityCreated and a
        // later observer delivery both arrive.
        if (container.childCount > 1) return

        list?.forEach {
            when (it.type) {
                RatingType.Stars -> {
                    val group = getCachedView(R.id.agenda_rating_container_linear_layout) as LinearLayout
                    val starsView = StarsRatingView(context!!)
                    starsView.question = it
                    starsView.sessionId = navArgs.sessionId
                    (starsView.findCachedViewById(R.id.stars_rating_title_text_view) as TextView).text =
                        starsView.question!!.title
                    (starsView.findCachedViewById(R.id.stars_rating_simple_rating_bar) as SimpleRatingBar)
                        .setOnRatingBarChangeListener { _, rating, _ -> starsView.onRatingChanged(rating) }
                    // Restore the star matching the previously selected answer
                    val selectedAnswerId = starsView.question?.response?.answerIds?.firstOrNull()
                    // The stored answer id is turned into a star count by its position among the
                    // answers sorted by id. With ids 11..15 and 13 selected, the index is 2 and
                    // the rating is 3.0; an index outside 0..4 leaves the bar unset.
                    if (selectedAnswerId != null) {
                        val selectedIndex = starsView.question?.answers
                            ?.sortedBy { answer -> answer.id }
                            ?.indexOfFirst { answer -> answer.id == selectedAnswerId }
                            ?.takeIf { index -> index >= 0 && index < 5 }
                        if (selectedIndex != null) {
                            (starsView.findCachedViewById(R.id.stars_rating_simple_rating_bar) as SimpleRatingBar)
                                .setRating(selectedIndex + 1.0f)
                        }
                    }
                    group.addView(starsView)
                }
                RatingType.Closed -> {
                    val group = getCachedView(R.id.agenda_rating_container_linear_layout) as LinearLayout
                    // setup reads _eventColors, which is lateinit and would throw here if
                    // onActivityCreated had not set it first.
                    val closedView = DorvoRioRatingView(context!!)
                    closedView.setup(
                        it,
                        navArgs.sessionId,
                        _eventColors
                    )
                    group.addView(closedView)
                }
                RatingType.Open -> {
                    val group = getCachedView(R.id.agenda_rating_container_linear_layout) as LinearLayout
                    val openView = OpenQuestionRatingView(context!!)
                    val sessionId = navArgs.sessionId
                    val eventColors = _eventColors
                    openView.question = it
                    openView.sessionId = sessionId
                    (openView.findCachedViewById(R.id.open_question_rating_title_text_view) as TextView).text =
                        openView.question!!.title
                    (openView.findCachedViewById(R.id.open_question_rating_edit_text) as MaterialEditText)
                        .setPrimaryColor(Color.parseColor(eventColors.mainColor))
                    val response = openView.question?.response
                    // The edit text of a freshly built view is empty, so appending restores
                    // exactly the stored text.
                    if (response != null) {
                        (openView.findCachedViewById(R.id.open_question_rating_edit_text) as MaterialEditText)
                            .append(response.openQuestionResponse)
                    }
                    group.addView(openView)
                }
            }

        }
    }

    /**
     * The Boolean value is ignored: any emission, even false or null, leaves the screen.
     */
    private fun onSendFeedbackSuccess(success: Boolean?) {
        // The string and the activity are taken before navigating, while this fragment is still
        // attached, because requireActivity throws once it is detached.
        val thankYou = resources.getString(R.string.feedback_thank_you)
        val activity = requireActivity()
        findNavController().navigateUp()
        // The thank-you shows on the screen the user comes back to: this screen's view leaves with the rating.
        parentFragmentManager.executePendingTransactions()
        activity.showSnackbar(thankYou, R.color.snackbar_green_background_color)
    }

    /**
     * The three error kinds become a dialog; every other non-null state goes to handleEvent, and
     * null is ignored.
     */
    private fun updateNetworkState(state: NetworkUIModel?) {
        when (state) {
            is NetworkUIModel.NoInternet -> {
                showErrorDialog(resources.getString(R.string.connection_offline_text))
            }
            is NetworkUIModel.ServerUnavailable -> {
                showErrorDialog(resources.getString(R.string.error_server_unavailable))
            }
            is NetworkUIModel.ErrorMessage -> {
                showErrorDialog(state.message)
            }
            else -> state?.let { handleEvent(it) }
        }
    }

    private fun showErrorDialog(message: String?) {
        val builder = b_2(context!!)
        builder.a.f = message
        builder.k { dialog, _ -> dialog.dismiss() }
        builder.i()
    }

    //endregion

    //region Content View

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Its first access to ratingViewModel here creates the view model and registers its
        // observers before the configurations are read below.
        NavigationObserver(
            this,
            AnimatedLoadingOverlay(this@SessionRatingFragment),
            ratingViewModel.navigation
        )

        val insetsLayout = getCachedView(R.id.agenda_rating_root_coordinator_layout) as CoordinatorLayout
        setupInsetsListener(insetsLayout)

        // The event colors must already be loaded in the activity's view model, or the !! throws.
        // They are cached for the question views built after this point.
        val colors = mainViewModel.eventColors!!
        _eventColors = colors
        val buttonBackgroundColor = Color.parseColor(colors.mainColor)
        val buttonTextColor = Color.parseColor(_eventColors.mainTextColor)
        (getCachedView(R.id.agenda_rating_send_feedback_button) as MaterialButton).let {
            it.setTextColor(buttonTextColor)
            it.backgroundTintList = ColorStateList.valueOf(buttonBackgroundColor)
        }
        // A value already held by the view model, for example after the view was recreated with
        // saved answers, builds the views directly without reloading.
        val ratingConfigurations = ratingViewModel.ratingConfigurations.value
        if (ratingConfigurations != null) {
            onRatingConfigurationUpdate(ratingConfigurations)
        } else {
            // The questions of the session's agenda component, with my earlier responses; setting
            // ratingConfigurations then builds the views through the observer.
            ratingViewModel.loadRatingConfiguration(navArgs.eventId, navArgs.componentId, navArgs.sessionId)
        }

        (getCachedView(R.id.agenda_rating_send_feedback_button) as MaterialButton).setOnClickListener {
            // The answers are read at click time, so the send includes every edit made so far,
            // filtered as in getResponsesFromViews.
            ratingViewModel.sendFeedback(
                getResponsesFromViews(),
                navArgs.eventId,
                navArgs.componentId,
                navArgs.sessionId
            )
        }
    }

    //endregion
}
