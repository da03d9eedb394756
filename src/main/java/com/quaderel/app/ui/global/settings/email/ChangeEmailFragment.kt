/*
 * Screen where a signed-in user sets a new email address, confirming it with their current
 * password. The first submit attempt, from the button or the keyboard's Done action, only starts
 * live validation: text changes from both fields go through the view model's validation use cases,
 * the handlers write per-field flags, and the combined result is written to credentialsValid. The
 * fragment observes these LiveData values to show field errors. Later attempts with valid
 * credentials load the stored user, send the change request and route the response into LiveData
 * that this fragment turns into snackbars and a disabled button.
 */
package com.quaderel.app.ui.global.settings.email

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.changeemail.ChangeEmailResponseObserver
import app.changeemail.ChangeEmailState
import app.changeemail.ChangeEmailViewModel
import changeemail.ChangeEmailParams
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.extension.setupInsetsListener
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import injection.FragmentInjector
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_change_email.*
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.EventMainViewModel
import observer.BookingNavigationObserver
import com.jakewharton.rxbinding3.widget.textChanges
import analytics.trackScreen
import app.viewmodel.MapViewModelFactory

class ChangeEmailFragment : Fragment() {

    /**
     * Stays false until the first attempt. That attempt only starts validation; attempts after it
     * send the request.
     */
    private var isSubmitRequested: Boolean = false

    /**
     * Subscription that feeds credentialsValid from the text fields. onDestroyView disposes it so
     * listeners on the destroyed views stop writing to the view model.
     */
    private var validationDisposable: Disposable? = null

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Created lazily on first access, and its observers are registered once, at that moment. The
     * first access is the errorObserver read in onActivityCreated.
     */
    private val changeEmailViewModel: ChangeEmailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ChangeEmailViewModel::class.java).also {
            observe(it.stateEvent, this::updateChangeEmailFragmentState)
            observe(
                it.emailResponseObserver,
                this::updateNetworkState
            )
            observe(it.emailValid, this::onEmailValidationUpdate)
            observe(it.passwordValid, this::onPasswordValidationUpdate)
            observe(it.credentialsValid, this::onFieldsValidatedUpdate)
        }
    }

    /**
     * Scoped to the host activity, so other fragments of that activity see the same instance.
     * activity!! throws if this is read while the fragment is detached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(
            EventMainViewModel::class.java
        )
    }

    /**
     * Injection runs before anything reads viewModelFactory, which both lazy view models need.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(
            ViewTag.ChangeEmailViewTag, null, null
        ).startTracking(this)
        trackScreen(
            ViewTag.ChangeEmailViewTag
        )
        super.onAttach(context)
    }

    /**
     * Event colours are applied only when getEventColors returns non-null. Color.parseColor throws
     * IllegalArgumentException if either colour string is malformed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupInsetsListener(change_email_root_coordinator_layout)
        BookingNavigationObserver(this, loadingScreen, changeEmailViewModel.errorObserver)
        mainViewModel.getEventColors()?.let { colors ->
            val primaryColor = Color.parseColor(colors.mainColor)
            val primaryTextColor = Color.parseColor(colors.mainTextColor)
            change_email_password_edit_text.setPrimaryColor(primaryColor)
            change_email_email_edit_text.setPrimaryColor(primaryColor)
            change_email_button.backgroundTintList = ColorStateList.valueOf(primaryColor)
            change_email_button.setTextColor(primaryTextColor)
        }
        change_email_button.setOnClickListener {
            attemptChangeEmail()
        }
        // Returning false leaves the action to the default handling as well.
        change_email_email_edit_text.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptChangeEmail()
            }
            false
        }
    }

    /**
     * Resetting these flags means that, after the view is recreated, the next attempt again only
     * starts validation, and the first combined result may submit automatically again.
     */
    override fun onDestroyView() {
        validationDisposable?.dispose()
        validationDisposable = null
        isSubmitRequested = false
        isInitialValidation = true
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        hideFragmentKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_change_email, container, false)
    }

    /**
     * Created on first use. It is shown or hidden by the BookingNavigationObserver built in
     * onActivityCreated.
     */
    private val loadingScreen by lazy { AnimatedLoadingOverlay(this) }
    /**
     * Stays true until the first non-null combined validation result arrives.
     */
    private var isInitialValidation = true

    /**
     * Only Completed is handled. The button is then disabled and greyed out so the same change is
     * not sent twice; other states are ignored.
     */
    private fun updateChangeEmailFragmentState(state: ChangeEmailState) {
        when (state) {
            is ChangeEmailState.Completed -> {
                val feedbackMessage = resources.getString(R.string.change_email_success_message)
                showSnackbar(feedbackMessage, R.color.snackbar_green_background_color)
                change_email_button.apply {
                    isEnabled = false
                    backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.disabled_button_color))
                }
            }
        }
    }

    /**
     * On NotAuthenticated the password was rejected. Forcing credentialsValid to false blocks
     * further sends until the validation subscription writes true again. Every other state goes to
     * the shared handleEvent handler.
     */
    private fun updateNetworkState(networkState: NetworkUIModel) {
        when (networkState) {
            is NetworkUIModel.NotAuthenticated -> {
                changeEmailViewModel.credentialsValid.value = false
                change_email_password_edit_text.error = getString(R.string.error_password)
                val feedbackMessage = resources.getString(R.string.error_not_authenticated)
                showSnackbar(feedbackMessage, R.color.snackbar_red_background_color)
            }
            else -> {
                handleEvent(networkState)
            }
        }
    }

    /**
     * A null value is ignored and leaves the current error in place. True clears the error and
     * false sets the message.
     */
    private fun onEmailValidationUpdate(isEmailValid: Boolean?) {
        isEmailValid?.let {
            if (it) {
                change_email_email_edit_text.error = null
            } else {
                change_email_email_edit_text.error = getString(R.string.error_email)
            }
        }
    }

    /**
     * A null value is ignored. True clears the password error and false shows the invalid-password
     * message.
     */
    private fun onPasswordValidationUpdate(isPasswordValid: Boolean?) {
        isPasswordValid?.let {
            if (it) {
                change_email_password_edit_text.error = null
            } else {
                change_email_password_edit_text.error = getString(R.string.invalid_password)
            }
        }
    }

    /**
     * Example: a user fills both fields correctly and taps once. That tap starts validation, the
     * first combined result is true, and the request is sent with no second tap. If the first
     * result is false, nothing is sent automatically and a later tap is needed.
     */
    private fun onFieldsValidatedUpdate(isRequestValid: Boolean?) {
        isRequestValid?.let {
            if (it && isInitialValidation) {
                attemptChangeEmail()
            }
            isInitialValidation = false
        }
    }

    /**
     * Works in two phases, switched by isSubmitRequested: the first call subscribes validation,
     * and every later call sends the request if credentialsValid is currently true.
     */
    private fun attemptChangeEmail() {
        if (isSubmitRequested) {
            hideFragmentKeyboard()
            val viewModel = changeEmailViewModel
            val newEmail = change_email_email_edit_text.text.toString()
            val currentPassword = change_email_password_edit_text.text.toString()
            // The request is only sent once both fields have passed validation
            if (viewModel.credentialsValid.value == true) {
                val changeEmailUseCase = viewModel.changeEmailUseCase
                val params = ChangeEmailParams(newEmail, currentPassword)
                // Uses the current user once; firstOrError fails if getStoredUser completes without
                // emitting.
                val changeEmailSingle = changeEmailUseCase.userRepository.getStoredUser()
                    .firstOrError()
                    .flatMap { user -> changeEmailUseCase.changeEmail(user, params) }
                    .flatMap { response -> Single.just(response) }
                val responseObserver = ChangeEmailResponseObserver(
                    viewModel,
                    viewModel.emailResponseObserver,
                    viewModel.errorObserver
                )
                // The observer is added to the view model's compositeDisposable, so the request's
                // lifetime follows the view model rather than this view.
                changeEmailUseCase.applySchedulers(changeEmailSingle).subscribe(responseObserver)
                viewModel.compositeDisposable.add(responseObserver)
            }
        } else {
            // Set first, so an auto-submit from onFieldsValidatedUpdate reaches the sending branch
            // instead of subscribing validation twice.
            isSubmitRequested = true
            // The first attempt starts live validation of both fields
            val passwordObservable = change_email_password_edit_text
                .textChanges()
                .distinctUntilChanged()
                .map { it.toString() }

            val emailObservable = change_email_email_edit_text
                .textChanges()
                .distinctUntilChanged()
                .map { it.toString() }

            val viewModel = changeEmailViewModel
            // The two per-field streams are combined into one boolean written to credentialsValid.
            // An error is only printed, and under RxJava rules it ends the subscription, so
            // credentialsValid stops updating after that.
            validationDisposable = (
                viewModel.credentialsValidationUseCase.validate(
                    viewModel.passwordValidationUseCase.validate(passwordObservable, PasswordCredentialsHandler(viewModel)),
                    viewModel.emailValidationUseCase.validate(emailObservable, EmailCredentialsHandler(viewModel))
                ).subscribe({ viewModel.credentialsValid.value = it }, { it.printStackTrace() })
            )
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
