/*
 * Shows the terms and GDPR consent checkboxes, tints the controls with the event's colors, and,
 * when register is pressed, repeats the registration or login that asked for consent with consent
 * now given. Changes to the checkboxes go to GdprViewModel, whose three validation streams switch
 * the register button on or off. AuthorizationViewModel reports the outcome: a successful login
 * closes the hosting activity with RESULT_OK, and an unconfirmed email moves to email
 * confirmation. Both view models are built lazily on first access, and that first access also
 * registers their observers, so it must come after injection in onAttach.
 */
package com.quaderel.app.ui.global.authorize.gdpr

import android.app.Activity
import android.content.Context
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
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import app.authorize.AuthorizeState as AuthorizationUIModel
import com.quaderel.app.ui.global.authorize.AuthorizationViewModel
import app.di.repositories.ValidationResult as GdprUIModel
import com.quaderel.numeractive.R
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_gdpr.*
import livedata.observeNotNull
import app.loading.AnimatedLoadingOverlay
import observer.BookingNavigationObserver
import spannable.LinkSpan
import spannable.setLinks
import utils.DeepLinkHandler
import analytics.logViewTag
import app.viewmodel.MapViewModelFactory

class GdprFragment : Fragment() {

    /**
     * Read from the fragment's arguments when first accessed; gives sourceViewTag and
     * gdprSourceType.
     */
    private val navArgs: GdprFragmentArgs by navArgs()

    /**
     * Set by FragmentInjector.inject in onAttach; if either view model is touched before that, the
     * lateinit property throws.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Uses the event's main color only when the repository returns a colors object with a main
     * color string, otherwise the app resource color. Computed once per instance; Color.parseColor
     * throws on a string it cannot parse, so "#FF0000" gives opaque red but a malformed value
     * fails here.
     */
    private val mainColor: Int by lazy {
        val eventColors = viewModel.storageRepository.getEventColors()
        val mainColor = eventColors?.mainColor
        if (eventColors != null && mainColor != null) {
            Color.parseColor(mainColor)
        } else {
            ContextCompat.getColor(requireContext(), R.color.APP_MAIN_COLOR)
        }
    }

    /**
     * Same fallback rule as mainColor, applied to the event's text color.
     */
    private val mainTextColor: Int by lazy {
        val eventColors = viewModel.storageRepository.getEventColors()
        val mainColorText = eventColors?.mainTextColor
        if (eventColors != null && mainColorText != null) {
            Color.parseColor(mainColorText)
        } else {
            ContextCompat.getColor(requireContext(), R.color.APP_MAIN_TEXT_COLOR)
        }
    }

    /**
     * Creating the view model also subscribes all three validation streams to one handler, so
     * whichever stream emitted last decides the button state.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(GdprViewModel::class.java).apply {
            this@GdprFragment.observeNotNull(credentialsValidationState, this@GdprFragment::updateFragmentState)

            this@GdprFragment.observeNotNull(termsValidationState, this@GdprFragment::updateFragmentState)

            this@GdprFragment.observeNotNull(gdprValidationState, this@GdprFragment::updateFragmentState)
        }
    }

    /**
     * Loading and Error disable register and Empty enables it; any other state leaves the button
     * as it was.
     */
    private fun updateFragmentState(gdprUIModel: GdprUIModel) {
        if (gdprUIModel is GdprUIModel.Loading) {
            gdpr_register_button.isEnabled = false
        } else if (gdprUIModel is GdprUIModel.Error) {
            gdpr_register_button.isEnabled = false
        } else if (gdprUIModel is GdprUIModel.Empty) {
            gdpr_register_button.isEnabled = true
        }
    }

    /**
     * Creating it also routes authorizeEvents to onAuthorizationStateUpdate and loadingIndicator
     * to updateNetworkState.
     */
    private val authorizationViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AuthorizationViewModel::class.java).apply {
            this@GdprFragment.observeNotNull(authorizeEvents, this@GdprFragment::onAuthorizationStateUpdate)
            this@GdprFragment.observeNotNull(loadingIndicator, this@GdprFragment::updateNetworkState)
        }
    }

    /**
     * LoginSuccess hides the keyboard before finishing the activity, so the caller receives
     * RESULT_OK. EmailNotConfirmed passes the source view tag and email on and pops back to
     * registerFragment inclusive, so going back from confirmation skips both registration and this
     * screen. Loading and GdprNotAccepted change nothing here.
     */
    private fun onAuthorizationStateUpdate(authorizationUIModel: AuthorizationUIModel) {
        when (authorizationUIModel) {
            is AuthorizationUIModel.LoginSuccess -> {
                hideFragmentKeyboard()
                activity?.apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }

            is AuthorizationUIModel.Loading -> {
            }

            is AuthorizationUIModel.EmailNotConfirmed -> findNavController().navigate(
                GdprFragmentDirections.actionGdprFragmentToEmailConfirmationFragment(
                    navArgs.sourceViewTag,
                    authorizationUIModel.email,
                ),
                NavOptions.Builder()
                    .setPopUpTo(R.id.registerFragment, true)
                    .build()
            )

            is AuthorizationUIModel.GdprNotAccepted -> Unit
        }
    }

    /**
     * Hands the network state to the handleEvent extension.
     */
    private fun updateNetworkState(networkState: NetworkUIModel) {
        handleEvent(networkState)
    }

    /**
     * Reads the views through synthetic accessors, so it must run after onCreateView has inflated
     * the layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is the first access of authorizationViewModel, which builds it and registers its
        // observers; the fragment is passed as lifecycle owner together with the overlay and
        // networkIndicator.
        BookingNavigationObserver(
            lifecycleOwner = this,
            AnimatedLoadingOverlay(this),
            authorizationViewModel.networkIndicator
        )

        // The first read of mainColor here also builds GdprViewModel through its storageRepository
        // lookup.
        gdpr_register_button.backgroundTintList = ColorStateList.valueOf(mainColor)
        gdpr_register_button.setTextColor(mainTextColor)
        gdpr_gdpr_read_more.setTextColor(mainColor)
        gdpr_terms_checkbox.buttonTintList = ColorStateList.valueOf(mainColor)
        gdpr_gdpr_checkbox.buttonTintList = ColorStateList.valueOf(mainColor)
        // Back returns to the previous destination without sending anything.
        gdpr_back_button.setOnClickListener {
            findNavController().popBackStack()
        }
        // Both email and social logins pass true as the last argument; registration passes the
        // whole source object.
        gdpr_register_button.setOnClickListener {
            // With consent given, the step that asked for it is taken again.
            when (val source = navArgs.gdprSourceType) {
                is GdprSourceType.Registration -> authorizationViewModel.register(source)
                is GdprSourceType.EmailLogin -> authorizationViewModel.loginWithEmail(source.email, source.password, true)
                is GdprSourceType.FacebookLogin -> authorizationViewModel.loginWithFacebook(source.facebookToken, true)
                is GdprSourceType.LinkedInLogin -> authorizationViewModel.loginWithLinkedIn(source.linkedInToken, true)
            }
        }
        // Each LinkSpan substring inside the terms text is colored and made clickable;
        // context?.let skips opening when the fragment is already detached.
        gdpr_terms_text_view.setLinks(
            text = getString(R.string.terms_and_conditions),
            color = mainColor,
            links = arrayOf(
                LinkSpan(
                    substring = getString(R.string.privacy_policy_substring),
                    onClick = {
                        context?.let {
                            DeepLinkHandler.openUrl(
                                it,
                                getString(R.string.common_privacy_policy_url)
                            )
                        }
                    }
                ),
                LinkSpan(
                    substring = getString(R.string.terms_of_service_substring),
                    onClick = {
                        context?.let {
                            DeepLinkHandler.openUrl(
                                it,
                                getString(R.string.common_terms_of_use_url)
                            )
                        }
                    }
                ),
            )
        )
        // The address appears both as the matched substring and as the mail target, so the two
        // must stay identical.
        gdpr_gdpr_text_view.setLinks(
            text = getString(R.string.gdpr_terms),
            color = mainColor,
            links = arrayOf(
                LinkSpan(
                    substring = "dpo@company.example",
                    onClick = {
                        context?.let {
                            DeepLinkHandler.openEmail(
                                it,
                                "dpo@company.example"
                            )
                        }
                    }
                )
            )
        )

        // Opens the same privacy policy URL as the link in the terms text.
        gdpr_gdpr_read_more.setOnClickListener {
            context?.let {
                DeepLinkHandler.openUrl(
                    it,
                    getString(R.string.common_privacy_policy_url)
                )
            }
        }

        // Set before any register press so the view model has the source tag.
        authorizationViewModel.viewTag = navArgs.sourceViewTag

        // checkedChanges emits the current state on subscribe; skipInitialValue drops it, so only
        // the user's toggles reach the view model.
        viewModel.observeGDPRCredentials(
            RxCompoundButton.checkedChanges(gdpr_terms_checkbox).skipInitialValue(),
            RxCompoundButton.checkedChanges(gdpr_gdpr_checkbox).skipInitialValue()
        )
    }

    /**
     * Injection runs before super.onAttach and before any lazy view model access. Screen-time
     * tracking starts and the view tag is logged on every attach.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ViewTag.TermsGdprViewTag.run {
            ScreenOnTimeTimer(
                this,
                null,
                null
            ).startTracking(this@GdprFragment)

            logViewTag(this)
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_gdpr, container, false)
    }

}
