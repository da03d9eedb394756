/*
 * Screen where the user writes a new discussion question for a session and submits it, optionally
 * anonymously. onAttach injects the view model factory and starts screen-time and view tracking;
 * onActivityCreated then creates the view models, colours the input and button from the event's
 * colours, and feeds debounced text to the discussion view model for validation. The view model
 * answers through three observed streams: validity toggles the send button, fragment state closes
 * the screen or opens the moderation dialog, and network errors show a dialog.
 */
package com.quaderel.app.ui.event.agenda.session.discussion.question

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionUIModel
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionViewModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import app.event.main.EventMainViewModel
import injection.FragmentInjector
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_add_discussion_question.*
import livedata.observe
import app.discussion.navigation.ActionAddDiscussionQuestionFragmentToAddDiscussionQuestionModerationDialog as ActionAddDiscussionQuestion
import app.discussion.navigation.AddDiscussionQuestionFragmentArgs
import observer.BookingNavigationObserver
import app.loading.AnimatedLoadingOverlay
import com.jakewharton.rxbinding3.widget.textChanges
import analytics.AnalyticsEvents as tracker
import views.showKeyboard
import app.viewmodel.MapViewModelFactory

class AddDiscussionQuestionFragment : Fragment() {

    private lateinit var eventColors: EventColorsDomainModel

    companion object {
        const val DEFAULT_STATE = 0

        /** The pause in typing, in milliseconds, after which the text is checked. */
        private const val DEBOUNCE_RATE = 300L
    }

    private val navArgs by navArgs<AddDiscussionQuestionFragmentArgs>()
    /**
     * Scoped to the activity, so it is shared with other screens; it supplies the event colours
     * read in onActivityCreated.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }
    /**
     * Scoped to this fragment; the three observers are registered on first access, which happens
     * in onActivityCreated when it is passed to BookingNavigationObserver.
     */
    private val sessionDiscussionViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SessionDiscussionViewModel::class.java).also {
            observe(it.fragmentState, ::updateFragmentState)
            observe(it.networkErrorData, ::updateNetworkState)
            observe(it.isValidInput, ::onEditTextValidationUpdate)
        }
    }

    /**
     * Set by FragmentInjector in onAttach, before either lazy view model is first read.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_add_discussion_question, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), sessionDiscussionViewModel.networkErrorData)

        // The event colours must already be present in the shared view model when this screen
        // opens.
        eventColors = mainViewModel.eventColors!!
        // Both colours are strings parsed at runtime; the text colour goes to the button label,
        // the main colour to the button tint and the input via setPrimaryColor.
        val colorWhite = Color.parseColor(eventColors.mainTextColor)
        val mainColor = Color.parseColor(eventColors.mainColor)
        add_question_edit_text.setPrimaryColor(mainColor)
        add_question_button.setTextColor(colorWhite)
        add_question_button.backgroundTintList = ColorStateList.valueOf(mainColor)
        add_question_button.setOnClickListener {
            buttonClicked()
        }

        // Each burst of typing yields one string after 300 ms without changes, e.g. typing "Why"
        // quickly emits only "Why"; the result returns through isValidInput.
        sessionDiscussionViewModel.observeFields(
            add_question_edit_text.textChanges()
                .debounce(DEBOUNCE_RATE, TimeUnit.MILLISECONDS)
                .map { it.toString() }
        )

        // Done last, once the view is set up, so the user can type straight away.
        add_question_edit_text.requestFocus()
        add_question_edit_text.showKeyboard()
    }

    /**
     * Injection runs before super.onAttach and before anything reads viewModelFactory; the timer
     * and tracking event are tagged with the component id and session id from the navigation
     * arguments.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        val screenTimer = ScreenOnTimeTimer(
            ViewTag.AgendaSessionDiscussionNewQuestionView,
            navArgs.componentId,
            navArgs.sessionId.toString()
        )
        screenTimer.register(this)
        tracker.trackView(
            ViewTag.AgendaSessionDiscussionNewQuestionView,
            navArgs.componentId,
            navArgs.sessionId.toString()
        )
        super.onAttach(context)
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground, including when navigating
     * away.
     */
    override fun onPause() {
        super.onPause()
        hideFragmentKeyboard()
    }

    private fun buttonClicked() {
        // The text is read directly, not from the debounced stream, so the latest input is sent
        // even if validation has not caught up.
        // Nothing is sent while the text is blank; the anonymity switch is read at click time.
        val post = add_question_edit_text.text.toString()
        if (post.isNotBlank()) {
            // The ids are set right before sending, so sendPost uses this screen's event,
            // component and session.
            sessionDiscussionViewModel.apply {
                eventId = navArgs.eventId
                componentId = navArgs.componentId
                sessionId = navArgs.sessionId
            }.sendPost(post, add_question_send_anonymously_switch.isChecked)
        }
    }

    /**
     * Close returns to the previous screen; Submitted moves on to the moderation dialog with the
     * session id and event colours. The keyboard is hidden first in both cases; other states
     * change nothing here.
     */
    private fun updateFragmentState(state: SessionDiscussionUIModel) {
        when (state) {
            SessionDiscussionUIModel.Close -> {
                hideFragmentKeyboard()
                findNavController().navigateUp()
            }
            SessionDiscussionUIModel.Submitted -> {
                hideFragmentKeyboard()
                navigate(ActionAddDiscussionQuestion(
                    navArgs.sessionId,
                    eventColors
                ))
            }
            else -> Unit
        }
    }

    /**
     * The three error kinds get a dialog with a fixed or server-provided message; every other
     * state goes to handleEvent.
     */
    private fun updateNetworkState(state: NetworkUIModel) {
        when (state) {
            is NetworkUIModel.NoInternet -> showMessage(resources.getString(R.string.connection_offline_text))
            is NetworkUIModel.ServerUnavailable -> showMessage(resources.getString(R.string.error_server_unavailable))
            is NetworkUIModel.ErrorMessage -> showMessage(state.message)
            else -> handleEvent(state)
        }
    }

    /**
     * Valid input enables the button in the event's colours; otherwise it is disabled with the
     * fixed disabled tint and the white_100 text colour.
     */
    private fun onEditTextValidationUpdate(isValid: Boolean?) {
        if (isValid!!) {
            add_question_button.isEnabled = true
            add_question_button.backgroundTintList = ColorStateList.valueOf(Color.parseColor(eventColors.mainColor))
            add_question_button.setTextColor(Color.parseColor(eventColors.mainTextColor))
        } else {
            add_question_button.isEnabled = false
            add_question_button.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(add_question_button.context, R.color.disabled_button_color))
            add_question_button.setTextColor(ContextCompat.getColor(add_question_button.context, R.color.white_100))
        }
    }

    /**
     * A plain dialog whose single OK button only closes it.
     */
    private fun showMessage(message: String) {
        val materialAlertDialogBuilder = AlertDialog.Builder(requireContext())
        materialAlertDialogBuilder.setMessage(message)
        materialAlertDialogBuilder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
        materialAlertDialogBuilder.show()
    }
}
