/*
 * Runs a sign-up form screen. The five text fields are passed to RegisterViewModel as string
 * streams, and the view model sends back per-field validation states and a navigation state, which
 * updateFragmentState turns into field errors or a move to the GDPR consent screen. Both view
 * models are created lazily with their observers attached in the same block, so the first access
 * sets up observation, and that access must come after injection in onAttach. Navigation arguments
 * supply the source view tag and an event id, and the id -1 means no event.
 */
package com.quaderel.app.ui.global.authorize.register

import analytics.logScreenView
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.facebook.internal.CallbackManagerImpl
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import app.authorize.AuthorizeState as AuthorizationUIModel
import app.authorize.AuthorizeViewModel
import com.quaderel.numeractive.R
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.activity_register_numeractive.*
import livedata.observeLiveData
import app.loading.AnimatedLoadingOverlay
import observer.BookingNavigationObserver
import spannable.ClickableSpan
import spannable.setClickableText
import app.viewmodel.MapViewModelFactory
import java.util.concurrent.atomic.AtomicBoolean
import com.jakewharton.rxbinding3.widget.textChanges
import javax.inject.Inject

internal class RegisterFragment : Fragment() {

    companion object {
        const val INITIAL_VALUE = 0
    }


    /**
     * Read lazily from the fragment arguments. Supplies sourceViewTag and eventId, which are
     * passed on to the login and GDPR destinations.
     */
    private val navArgs by navArgs<RegisterFragmentArgs>()

    /**
     * Set by AndroidSupportInjection in onAttach. Each lazy view model reads it, so touching
     * either view model before attach would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Uses the mainColor string from the resources repository when both the resources and the
     * field are non-null. For example, "#FF0000" is parsed by Color.parseColor to opaque red.
     * Otherwise it falls back to the bundled APP_MAIN_COLOR.
     */
    private val mainColor by lazy {
        (registerViewModel.resourcesRepository.getResources()?.mainColor?.run { Color.parseColor(this) }
            ?: ContextCompat.getColor(
                requireContext(),
                R.color.APP_MAIN_COLOR
            ))
    }

    /**
     * Follows the same rule as mainColor, but for the button text color, with APP_MAIN_TEXT_COLOR
     * as the fallback.
     */
    private val mainTextColor by lazy {
        (registerViewModel.resourcesRepository.getResources()?.mainTextColor?.run { Color.parseColor(this) }
            ?: ContextCompat.getColor(
                requireContext(),
                R.color.APP_MAIN_TEXT_COLOR
            ))
    }

    private val facebookCallbackManager by lazy {
        CallbackManagerImpl()
    }

    /**
     * Observers are added inside apply, so they are attached once, on the first access in
     * onActivityCreated. The ViewModel instance is scoped to this fragment.
     */
    private val registerViewModel: RegisterViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(RegisterViewModel::class.java).apply {
            observeLiveData(this.firstNameValidation, ::updateFragmentState)
            observeLiveData(this.lastNameValidation, ::updateFragmentState)
            observeLiveData(this.emailValidation, ::updateFragmentState)
            observeLiveData(this.passwordValidation, ::updateFragmentState)
            observeLiveData(this.repeatPasswordValidation, ::updateFragmentState)
            observeLiveData(this.credentialsValidation, ::updateFragmentState)
            observeLiveData(this.registerResults, ::updateFragmentState)
            // Results of register clicks go to the shared network-event handler rather than to the
            // form state.
            observeLiveData(this.registerClicks, ::updateNetworkState)
        }
    }

    /**
     * First accessed when viewTag is set in onActivityCreated, which is when its loading indicator
     * starts being forwarded to handleEvent.
     */
    private val authorizationViewModel: AuthorizeViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AuthorizeViewModel::class.java).apply {
            observeLiveData(this.authorizeEvents, ::onAuthorizationStateUpdate)
            observeLiveData(this.loadingIndicator, ::updateNetworkState)
        }
    }

    private val isPosting = AtomicBoolean(false)

    /**
     * Injection runs before super.onAttach and before anything reads viewModelFactory. The screen
     * timer and the screen-view log use the registration tag each time the fragment attaches.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        ScreenOnTimeTimer(ViewTag.RegistrationViewTag, null, null).bindTo(this)
        logScreenView(ViewTag.RegistrationViewTag)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_register_numeractive, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.background)

        // This is the first read of registerViewModel, so the validation and result observers are
        // attached here, before the text streams are connected below.
        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), registerViewModel.loginClicks)

        register_next_button.backgroundTintList = ColorStateList.valueOf(mainColor)
        register_next_button.setTextColor(mainTextColor)

        register_exit_button.setOnClickListener { requireActivity().onBackPressed() }

        // The click only notifies the view model. The outcome comes back through registerResults
        // and registerClicks.
        register_next_button.setOnClickListener {
            registerViewModel.onRegisterClick()
        }

        register_login_description_text_view.setClickableText(
            text = getString(R.string.already_have_an_account),
            mainColor = mainColor,
            ClickableSpan(getString(R.string.already_have_an_account_substring)) {
                hideFragmentKeyboard()
                // Leaving for the login screen removes it from the back stack first
                val navOptions = NavOptions.Builder()
                    .setPopUpTo(R.id.loginFragment, true)
                    .build()
                // Passes on the same source tag and event id, so the login screen keeps the
                // context this screen was opened with.
                val directions = ActionRegisterFragmentToLoginFragment(navArgs.sourceViewTag, navArgs.eventId)
                findNavController().navigate(directions, navOptions)
            }
        )

        authorizationViewModel.viewTag = navArgs.sourceViewTag

        // The argument uses -1 as its "no event" value. For example, 42 is kept, while -1 becomes
        // null.
        registerViewModel.eventId = navArgs.eventId.takeUnless { it == -1 }
        // RxBinding's textChanges emits the current text as soon as it is subscribed, so
        // validation starts from the fields' initial contents. Each CharSequence is copied to a
        // String because the EditText buffer changes as the user types.
        registerViewModel.observeRegisterCredentials(
            register_first_name_edit_text.textChanges().map { it.toString() },
            register_last_name_edit_text.textChanges().map { it.toString() },
            register_email_edit_text.textChanges().map { it.toString() },
            register_password_edit_text.textChanges().map { it.toString() },
            register_repeat_password_edit_text.textChanges().map { it.toString() }
        )
    }

    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * Each error state sets that field's error message, and the matching Cleared state sets it to
     * null, which removes the error indicator.
     */
    private fun updateFragmentState(registerUIModel: RegisterUIModel) {
        when (registerUIModel) {
            RegisterUIModel.FirstNameError -> register_first_name_edit_text.error = getString(R.string.error_first_name)
            RegisterUIModel.FirstNameErrorCleared -> register_first_name_edit_text.error = null
            RegisterUIModel.LastNameError -> register_last_name_edit_text.error = getString(R.string.error_last_name)
            RegisterUIModel.LastNameErrorCleared -> register_last_name_edit_text.error = null
            RegisterUIModel.EmailError -> register_email_edit_text.error = getString(R.string.error_email)
            RegisterUIModel.EmailErrorCleared -> register_email_edit_text.error = null
            RegisterUIModel.PasswordError -> register_password_edit_text.error = getString(R.string.error_password)
            RegisterUIModel.PasswordErrorCleared -> register_password_edit_text.error = null
            RegisterUIModel.RepeatPasswordError -> register_repeat_password_edit_text.error = getString(R.string.error_repeat_password)
            RegisterUIModel.RepeatPasswordErrorCleared -> register_repeat_password_edit_text.error = null
            // This screen takes no action on enable or disable states.
            RegisterUIModel.RegisterEnabled, RegisterUIModel.RegisterDisabled -> Unit
            // The form goes on to the terms and GDPR consent, where the account is created.
            is RegisterUIModel.GoToGdpr -> {
                // The keyboard is hidden before navigating so that it does not stay open over the
                // consent screen.
                hideFragmentKeyboard()
                // The collected registration data goes to the GDPR screen as a navigation
                // argument, together with the source view tag.
                findNavController().navigate(
                    ActionRegisterFragmentToGdprFragment(navArgs.sourceViewTag, registerUIModel.registration)
                )
            }
        }
    }

    private fun onAuthorizationStateUpdate(authorizationUIModel: AuthorizationUIModel) {
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        // Every network state from either view model is handed to the shared handleEvent
        // extension.
        handleEvent(networkUIModel)
    }

}
