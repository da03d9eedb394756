/*
 * Runs the password-reminder screen. The send button and the keyboard action both call
 * submitEmail; its first call subscribes the e-mail field's text to the view model's validator,
 * and ObserveEmailResult turns the results into emailState updates. updateFragmentState handles
 * emailState and reminderState: it toggles the button and field error, and on ReminderSent shows a
 * snackbar and navigates back. A pending flag lets the first valid result re-enter submitEmail,
 * which then sends the request through a RemindPasswordObserver.
 */
package com.quaderel.app.ui.global.authorize.forgot

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialEditText
import injection.FragmentInjector
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import observer.BookingNavigationObserver
import remindpassword2.RemindPasswordDomainBody
import com.jakewharton.rxbinding3.widget.textChanges
import analytics.trackViewTag
import app.viewmodel.MapViewModelFactory as ViewModelFactory
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ForgotPasswordFragment : Fragment() {

    /**
     * Set by FragmentInjector in onAttach. It must be in place before viewModel is first read,
     * because that lazy block uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Once true, it stays true until the view is destroyed. Later taps send directly if the last
     * validation left the button enabled.
     */
    private var emailSubmitted = false
    private var emailValidation: Disposable? = null
    /**
     * Pending-send flag. It is set on the first submit and consumed by getAndSet in the EmailValid
     * branch, so only one result triggers an automatic send. It is cleared on EmailInvalid, so a
     * later valid result waits for another tap.
     */
    private val awaitingEmailResult = AtomicBoolean(false)

    /**
     * Computed once. It uses the stored event colour if present, parsed with Color.parseColor
     * (which throws on a malformed string), and otherwise the app resource. Reading it creates
     * viewModel, and context!! needs the fragment attached.
     */
    private val mainColor by lazy {
        viewModel.storageRepository.getEventColors()?.mainColor?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(context!!, R.color.APP_MAIN_COLOR)
    }
    private val mainTextColor by lazy {
        viewModel.storageRepository.getEventColors()?.mainTextColor?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(context!!, R.color.APP_MAIN_TEXT_COLOR)
    }

    /**
     * The lazy block registers the three observers exactly once, on first access, which happens in
     * onActivityCreated.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ForgotPasswordViewModel::class.java).apply {
            observe(reminderState, ::updateFragmentState)
            observe(emailState, ::updateFragmentState)
            observe(networkState, ::updateNetworkState)
        }
    }

    private fun updateFragmentState(state: ForgotPasswordUIModel) {
        when (state) {
            is ForgotPasswordUIModel.EmailValid -> {
                val emailEditText = requireView().findViewById<MaterialEditText>(R.id.forgot_password_email_edit_text)
                emailEditText.setError(null)

                val button = requireView().findViewById<MaterialButton>(R.id.forgot_password_send_button)
                button.isEnabled = true
                button.backgroundTintList = ColorStateList.valueOf(mainColor)
                button.setTextColor(mainTextColor)

                // Example: the first tap sets the flag and starts validation. A valid result
                // enables the button, and getAndSet returns true once and clears the flag. The
                // re-entered submitEmail then sees emailSubmitted and an enabled button, so it
                // sends.
                if (awaitingEmailResult.getAndSet(false)) {
                    submitEmail()
                }
            }
            is ForgotPasswordUIModel.EmailInvalid -> {
                // Drops a pending send, so the user must tap again after fixing the address.
                awaitingEmailResult.set(false)

                val emailEditText = requireView().findViewById<MaterialEditText>(R.id.forgot_password_email_edit_text)
                emailEditText.setError(getString(R.string.error_email))

                val button = requireView().findViewById<MaterialButton>(R.id.forgot_password_send_button)
                // A disabled button fires no clicks. The keyboard action still reaches submitEmail
                // but stops at its isEnabled check.
                button.isEnabled = false
                button.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.disabled_button_color))
                button.setTextColor(ContextCompat.getColor(button.context, R.color.white_100))
            }
            is ForgotPasswordUIModel.ReminderSent -> {
                // On success, this hides the keyboard and shows a green snackbar on the activity's
                // coordinator layout (activity!! throws if detached), then leaves the screen.
                hideFragmentKeyboard()
                showSnackbar(
                    getString(R.string.password_reminder_success),
                    R.color.snackbar_green_background_color,
                    activity!!.findViewById<CoordinatorLayout>(R.id.authorize_root_coordinator_layout)
                )
                findNavController().navigateUp()
            }
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleEvent(networkUIModel)
    }

    private fun submitEmail() {
        if (emailSubmitted) {
            val remindPasswordButton = requireView().findViewById<MaterialButton>(R.id.forgot_password_send_button)
            if (remindPasswordButton.isEnabled) {
                val emailEditText = requireView().findViewById<MaterialEditText>(R.id.forgot_password_email_edit_text)
                val email = emailEditText.text.toString().filterNot(Char::isWhitespace)
                val remindPasswordUseCase = viewModel.remindPasswordUseCase
                val request = remindPasswordUseCase.applySchedulers(
                    remindPasswordUseCase.repository.remindPassword(RemindPasswordDomainBody(email))
                )
                // The observer is added to the view model's disposables rather than to anything
                // cleared in onDestroyView.
                val observer = RemindPasswordObserver(viewModel, viewModel.networkState, viewModel.loadingState)
                request.subscribe(observer)
                viewModel.disposables.add(observer)
            }
        } else {
            // The first tap starts validating the e-mail field; the reminder is sent once it is reported valid
            emailSubmitted = true
            // Set before subscribing because textChanges emits the field's current text at once,
            // so a result can arrive during subscribe.
            awaitingEmailResult.set(true)
            val emails = requireView().findViewById<MaterialEditText>(R.id.forgot_password_email_edit_text)
                .textChanges()
                .map { it.toString() }
            // Kept so onDestroyView can dispose it. Until then, validation runs again on every
            // edit.
            emailValidation = viewModel.emailValidator.validate(emails, ObserveEmailResult(viewModel)).subscribe()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        BookingNavigationObserver(
            this,
            AnimatedLoadingOverlay(this),
            viewModel.loadingState
        )

        activity?.window?.statusBarColor = mainColor

        requireView().findViewById<TextView>(R.id.forgot_password_toolbar).apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
        }

        requireView().findViewById<MaterialEditText>(R.id.forgot_password_email_edit_text).setPrimaryColor(mainColor)

        requireView().findViewById<ImageButton>(R.id.forgot_password_exit_button).backgroundTintList = ColorStateList.valueOf(mainTextColor)
        requireView().findViewById<MaterialButton>(R.id.forgot_password_send_button).apply {
            // Enabled before any validation so the first tap reaches submitEmail and starts it.
            isEnabled = true
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
        }

        requireView().findViewById<MaterialButton>(R.id.forgot_password_send_button)
            .setOnClickListener { submitEmail() }

        requireView().findViewById<ImageButton>(R.id.forgot_password_exit_button)
            .setOnClickListener { findNavController().navigateUp() }

        requireView().findViewById<MaterialEditText>(R.id.forgot_password_email_edit_text)
            .setOnEditorActionListener { _, _, _ ->
                submitEmail()
                true
            }

    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so viewModelFactory is ready. Screen-time
        // tracking and the view tag are recorded on each attach.
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.ForgotPasswordViewTag, null, null).startTracking(this)
        trackViewTag(ViewTag.ForgotPasswordViewTag)
        super.onAttach(context)
    }

    override fun onDestroyView() {
        // Resets to the first-tap state so a recreated view validates again before sending. The
        // lazy viewModel and its observer registration are not redone.
        super.onDestroyView()
        emailValidation?.dispose()
        emailValidation = null
        emailSubmitted = false
        awaitingEmailResult.set(false)
    }

    override fun onStart() {
        super.onStart()
        hideFragmentKeyboard()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_forgot_password, container, false)
    }

}
