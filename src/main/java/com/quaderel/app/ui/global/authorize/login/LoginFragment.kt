/*
 * Shows a sign-in screen for email and password, with optional Facebook and LinkedIn sign-in, and
 * closes the hosting activity with RESULT_OK once authorization succeeds. Two view models split
 * the work. LoginViewModel validates the typed credentials and reports field errors and button
 * state to updateFragmentState. AuthorizeViewModel performs the login and reports the outcome to
 * onAuthorizationStateUpdate, which may navigate to GDPR consent or email confirmation instead.
 * Each view model is created lazily, and its first access also registers its observers. The first
 * login request only starts validation and is parked in pendingLogin until validation reports the
 * button as enabled.
 */
package com.quaderel.app.ui.global.authorize.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import app.authorize.AuthorizeState as AuthorizationUIModel
import app.authorize.AuthorizeViewModel
import com.quaderel.app.ui.global.authorize.LinkedInActivity
import com.quaderel.app.ui.widget.edittext.MaterialEmailEditText
import com.quaderel.numeractive.BuildConfig
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialEditText
import injection.FragmentInjector
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import observer.NetworkStateObserver
import spans.ClickableSpanInfo
import spans.setClickableSpans
import com.jakewharton.rxbinding3.widget.textChanges
import analytics.trackScreenView
import app.viewmodel.MapViewModelFactory
import views.hide
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import login.FacebookLoginCallback
import login.LoginFragmentArgs
import login.LoginViewModel

/**
 * Injection in onAttach must run before either lazy view model is touched, because both are built
 * from viewModelFactory.
 */
internal class LoginFragment : Fragment() {

    companion object {

        const val DEFAULT_CODE = 0
    }

    /**
     * sourceViewTag is forwarded to every onward destination and to
     * authorizationViewModel.viewTag, and eventId goes only to the register screen.
     */
    private val navArgs: LoginFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Stored event colors win over the app resource color. Reading this also touches
     * loginViewModel, so the first access creates that view model and its observers. A stored
     * string that Color.parseColor cannot read throws IllegalArgumentException rather than falling
     * back to the resource color.
     */
    private val mainColor: Int by lazy {
        val eventMainColor = loginViewModel.storageRepository.getEventColors()?.mainColor
        if (eventMainColor != null) {
            Color.parseColor(eventMainColor)
        } else {
            ContextCompat.getColor(requireContext(), R.color.APP_MAIN_COLOR)
        }
    }

    /**
     * Follows the same rule as mainColor, and is applied only to the login button text.
     */
    private val mainTextColor: Int by lazy {
        val eventMainTextColor = loginViewModel.storageRepository.getEventColors()?.mainTextColor
        if (eventMainTextColor != null) {
            Color.parseColor(eventMainTextColor)
        } else {
            ContextCompat.getColor(requireContext(), R.color.APP_MAIN_TEXT_COLOR)
        }
    }

    /**
     * The same instance is registered with LoginManager in onCreate and fed every activity result
     * in onActivityResult, so the Facebook SDK can deliver its outcome to FacebookLoginCallback.
     */
    private val facebookCallbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    // Set when a login was requested before the credentials were validated
    private var pendingLogin = AtomicBoolean(false)
    /**
     * Once true it stays true, so later submits skip straight to the enabled-button check instead
     * of subscribing to the text streams a second time.
     */
    private var loginTriggered = AtomicBoolean(false)

    /**
     * The observers are attached inside also, so they are registered exactly once, on the first
     * access. All three streams carry LoginUIModel values into updateFragmentState.
     */
    private val loginViewModel: LoginViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java].also {
            observe(it.loginState, ::updateFragmentState)
            observe(it.emailState, ::updateFragmentState)
            observe(it.passwordState, ::updateFragmentState)
        }
    }

    /**
     * The first access is in onActivityCreated through NetworkStateObserver, which registers both
     * observers before any login can be submitted.
     */
    val authorizationViewModel: AuthorizeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AuthorizeViewModel::class.java].also {
            observe(it.authorizeEvents, ::onAuthorizationStateUpdate)
            observe(it.loadingIndicator, ::updateNetworkState)
        }
    }

    /**
     * A success ends the activity with RESULT_OK. The GDPR and unconfirmed-email cases navigate
     * onward, passing navArgs.sourceViewTag together with the value carried by the state. Loading
     * causes no change here.
     */
    private fun onAuthorizationStateUpdate(authorizeState: AuthorizationUIModel) {
        when (authorizeState) {
            is AuthorizationUIModel.LoginSuccess -> {
                finishWithResult(Activity.RESULT_OK)
            }

            is AuthorizationUIModel.GdprNotAccepted -> {
                LoginFragmentDirections.actionLoginFragmentToGdprFragment(
                    sourceViewTag = navArgs.sourceViewTag,
                    gdprSourceType = authorizeState.gdprSourceType,
                ).also {
                    findNavController().navigate(it)
                }
            }

            is AuthorizationUIModel.Loading -> Unit

            is AuthorizationUIModel.EmailNotConfirmed -> {
                LoginFragmentDirections.actionLoginFragmentToEmailConfirmationFragment(
                    sourceViewTag = navArgs.sourceViewTag,
                    email = authorizeState.email,
                ).also {
                    findNavController().navigate(it)
                }
            }
        }
    }

    /**
     * Values from loadingIndicator are handed to the handleEvent extension unchanged.
     */
    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleEvent(networkUIModel)
    }

    /**
     * Field errors disable the button and show a message. Cleared errors only remove the message
     * and leave the button to LoginEnabled or LoginDisabled. For example, a user taps Login with
     * valid text: pendingLogin becomes true, validation emits LoginEnabled, getAndSet returns true
     * and resets the flag, and submitLogin sends the request because loginTriggered is already
     * true.
     */
    private fun updateFragmentState(loginState: LoginUIModel) {
        when (loginState) {
            is LoginUIModel.EmailError -> {
                requireView().findViewById<MaterialButton>(R.id.login_login_button)
                    .isEnabled = false

                requireView().findViewById<MaterialEmailEditText>(R.id.login_email_edit_text)
                    .error = getString(R.string.error_email)
            }

            is LoginUIModel.PasswordError -> {
                requireView().findViewById<MaterialButton>(R.id.login_login_button)
                    .isEnabled = false

                requireView().findViewById<MaterialEditText>(R.id.login_password_edit_text)
                    .error = getString(R.string.error_password)
            }

            is LoginUIModel.EmailErrorCleared -> {
                requireView().findViewById<MaterialEmailEditText>(R.id.login_email_edit_text)
                    .error = null
            }

            is LoginUIModel.PasswordErrorCleared -> {
                requireView().findViewById<MaterialEditText>(R.id.login_password_edit_text)
                    .error = null
            }

            is LoginUIModel.LoginEnabled -> {
                requireView().findViewById<MaterialButton>(R.id.login_login_button)
                    .isEnabled = true
                // getAndSet consumes the parked request, so one tap causes at most one submit,
                // even if LoginEnabled is emitted again.
                if (pendingLogin.getAndSet(false)) {
                    submitLogin()
                }
            }

            is LoginUIModel.LoginDisabled -> {
                // A disable drops any parked request, so the user must tap again once the fields
                // become valid.
                pendingLogin.set(false)
                requireView().findViewById<MaterialButton>(R.id.login_login_button)
                    .isEnabled = false
            }
        }
    }

    /**
     * The keyboard is hidden while the fragment is still attached. If the fragment has no
     * activity, setting the result and finishing are both skipped.
     */
    fun finishWithResult(resultCode: Int) {
        hideFragmentKeyboard()
        activity?.setResult(resultCode)
        activity?.finish()
    }

    /**
     * This works in two phases. The first call only starts validation. Every later call sends the
     * credentials, but only while the button is enabled, which validation controls.
     */
    private fun submitLogin() {
        if (loginTriggered.get()) {
            if (requireView().findViewById<MaterialButton>(R.id.login_login_button)
                    .isEnabled
            ) {
                hideFragmentKeyboard()
                val email = requireView().findViewById<MaterialEmailEditText>(
                    R.id.login_email_edit_text
                ).text.toString().filterNot { it.isWhitespace() }
                val password =
                    requireView().findViewById<MaterialEditText>(R.id.login_password_edit_text)
                        .text.toString()
                authorizationViewModel.loginWithEmail(email, password, null)
            }
        } else {
            // First attempt: start validating the credentials, the login follows once they are valid
            pendingLogin.set(true)
            loginTriggered.set(true)
            // Both streams skip a field's text only while it is empty: text typed before this call
            // is checked at once, an empty field once it is edited.
            loginViewModel.observeLoginCredentials(
                emailText = requireView().findViewById<MaterialEmailEditText>(R.id.login_email_edit_text)
                    .textChanges()
                    .skipWhile { it.isEmpty() }
                    .map { it.toString() },
                passwordText = requireView().findViewById<MaterialEditText>(R.id.login_password_edit_text)
                    .textChanges()
                    .skipWhile { it.isEmpty() }
                    .map { it.toString() }
            )
        }
    }

    /**
     * InsetDrawable pads the icon by 14 pixels on every side. SRC_IN keeps the icon's shape and
     * fills it with tint, so each icon takes the event color.
     */
    private fun setLeftIcon(
        materialEditText: MaterialEditText,
        resId: Int,
        tint: Int
    ) {
        val iconDrawable: Drawable? = ContextCompat.getDrawable(requireContext(), resId)

        val leftLoginDrawable = InsetDrawable(
            iconDrawable,
            14
        )
        leftLoginDrawable.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
        materialEditText.setIconLeft(leftLoginDrawable)
    }

    /**
     * All view wiring happens here, after onCreateView has inflated the layout, so every
     * requireView lookup finds its view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val updateWindow = activity?.window
        updateWindow?.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.transparent
        )

        // This is the first access of authorizationViewModel, so its authorization and loading
        // observers are registered here.
        NetworkStateObserver(
            this,
            AnimatedLoadingOverlay(this),
            authorizationViewModel.networkIndicator
        )

        requireView().findViewById<MaterialButton>(R.id.login_login_button).apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
        }

        requireView().findViewById<TextView>(R.id.login_forgot_password_button).setTextColor(
            mainColor
        )
        requireView().findViewById<MaterialEditText>(R.id.login_password_edit_text).setPrimaryColor(
            mainColor
        )
        requireView().findViewById<MaterialEmailEditText>(R.id.login_email_edit_text).setPrimaryColor(
            mainColor
        )
        requireView().findViewById<MaterialEmailEditText>(R.id.login_email_edit_text).also {
            setLeftIcon(
                it,
                R.drawable.icon_envelope,
                mainColor
            )
        }

        requireView().findViewById<MaterialEditText>(R.id.login_password_edit_text).also {
            setLeftIcon(
                it,
                R.drawable.icon_password,
                mainColor
            )
        }

        // Only the substring from dont_have_an_account_substring is clickable. setPopUpTo with
        // inclusive true removes an existing registerFragment entry before the new one is pushed,
        // so the back stack never holds two register screens.
        requireView().findViewById<TextView>(R.id.login_create_account_text_view)
            .also { textView ->

                textView.setClickableSpans(
                    text = requireContext().getString(R.string.dont_have_an_account),
                    color = mainColor,
                    ClickableSpanInfo(
                        text = requireContext().getString(R.string.dont_have_an_account_substring),
                        onClick = {
                            findNavController().navigate(
                                LoginFragmentDirections.actionLoginFragmentToRegisterFragment(
                                    sourceViewTag = navArgs.sourceViewTag,
                                    eventId = navArgs.eventId
                                ),
                                NavOptions.Builder()
                                    .setPopUpTo(R.id.registerFragment, true)
                                    .build()
                            )
                        }
                    )
                )
            }

        // The button and the IME done action both call submitLogin, so both follow the same
        // two-phase rule.
        requireView().findViewById<MaterialButton>(R.id.login_login_button).setOnClickListener {
            submitLogin()
        }
        requireView().findViewById<ImageView>(R.id.login_login_with_facebook_image_view)
            .setOnClickListener {
                // The result of this call returns through onActivityResult into
                // facebookCallbackManager.
                LoginManager.getInstance().logIn(this, null)
            }
        requireView().findViewById<ImageView>(R.id.login_login_with_linkedin_image_view)
            .setOnClickListener {
                // Started for the result that onActivityResult reads (6742): an activity
                // destination of the graph hands no result back.
                startActivityForResult(Intent(requireContext(), LinkedInActivity::class.java), 6742)
            }
        requireView().findViewById<ImageView>(R.id.login_exit_button).setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.login_forgot_password_button).setOnClickListener {
            findNavController().navigate(
                LoginFragmentDirections.actionLoginFragmentToForgotPasswordFragment()
            )
        }
        requireView().findViewById<MaterialEditText>(R.id.login_password_edit_text)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitLogin()
                    true
                } else {
                    false
                }
            }
        // The view tag records the current state, and VISIBLE means the password is shown. An
        // untagged view falls to else. The first tap therefore masks the text and sets GONE, and
        // the next tap reveals the text and sets VISIBLE.
        requireView().findViewById<ImageView>(R.id.login_show_password_button)
            .setOnClickListener { imageView ->
                when (imageView.tag) {
                    View.VISIBLE -> {
                        requireView().findViewById<MaterialEditText>(
                            R.id.login_password_edit_text
                        )
                            .transformationMethod = PasswordTransformationMethod()
                        imageView.tag = View.GONE
                    }

                    View.GONE -> {
                        requireView().findViewById<MaterialEditText>(
                            R.id.login_password_edit_text
                        ).transformationMethod = HideReturnsTransformationMethod()
                        imageView.tag = View.VISIBLE
                    }

                    else -> {
                        requireView().findViewById<MaterialEditText>(
                            R.id.login_password_edit_text
                        )
                            .transformationMethod = PasswordTransformationMethod()
                        imageView.tag = View.GONE
                    }
                }
            }

        // Social login controls are hidden unless the build enables social login
        if (!BuildConfig.SOCIAL_LOGIN) {
            // hide() is applied to each social control and to the separator views around the "or"
            // text, so no empty divider remains.
            requireView().findViewById<ImageView>(R.id.login_login_with_facebook_image_view).hide()
            requireView().findViewById<ImageView>(R.id.login_login_with_linkedin_image_view).hide()
            requireView().findViewById<View>(R.id.login_right_separator_line).hide()
            requireView().findViewById<View>(R.id.login_left_separator_line).hide()
            requireView().findViewById<TextView>(R.id.login_or_text_view).hide()
        }

        // This is assigned only after all wiring is done, and it uses the same source tag that is
        // forwarded on navigation.
        authorizationViewModel.viewTag = navArgs.sourceViewTag
    }

    /**
     * A LinkedIn login starts only for request code 6742 with RESULT_OK. An OK result with no
     * intent throws at data!!, while a missing extra yields null and is ignored. Every result,
     * including LinkedIn's, is also passed to the Facebook callback manager.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 6742 && resultCode == Activity.RESULT_OK) {
            data!!.getStringExtra("linked_in_result")
                ?.also { linkedInCode ->
                    authorizationViewModel.loginWithLinkedIn(linkedInCode, null)
                }
        }

        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Injection runs before super.onAttach and before anything reads viewModelFactory. The screen
     * timer is started and a screen view is tracked on every attach.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.injectFragment(this)

        ScreenOnTimeTimer(ViewTag.LoginViewTag).start(this)
        trackScreenView(ViewTag.LoginViewTag)
        super.onAttach(context)
    }

    /**
     * Registering here creates facebookCallbackManager, and it happens before the user can tap the
     * Facebook button in the wired view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            FacebookLoginCallback(this)
        )
    }

    /**
     * The inflated layout supplies every id that the later requireView lookups depend on.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
