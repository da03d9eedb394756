/*
 * Shows a screen that lets the user resend a confirmation email to the address passed in through
 * the navigation arguments, go on to log in, or close. Each button tap calls the view model.
 * Events from its resendSuccess and resendError streams come back through updateFragmentState, and
 * its navigationEvent stream goes to handleEvent. The view model is created lazily, and its
 * observers are registered on that first access. Button colours come from the event colours when
 * they are set, and from app resources otherwise.
 */
package com.quaderel.app.ui.global.authorize.confirmation

import analytics.logScreenView
import app.emailconfirmation.ActionEmailConfirmationFragmentToLoginFragment
import app.emailconfirmation.EmailConfirmationFragmentArgs
import app.emailconfirmation.EmailConfirmationViewModel
import app.emailconfirmation.EmailConfirmationEvent as EmailConfirmationUIModel
import androidx.navigation.fragment.findNavController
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
import androidx.navigation.fragment.navArgs
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import factory.ViewModelFactory
import injection.Injector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_email_confirmation.*
import livedata.observe
import observer.BookingNavigationObserver
import app.loading.AnimatedLoadingOverlay
import views.visible

class EmailConfirmationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Supplies the email address used for resending and the sourceViewTag that is passed on to the
     * login screen.
     */
    private val navArgs: EmailConfirmationFragmentArgs by navArgs()

    // Event colour when configured, app default otherwise
    private val mainColor by lazy {
        // Reading viewModel here creates the view model if no earlier access has done so.
        // Color.parseColor throws IllegalArgumentException for text it cannot parse.
        val colorHex = viewModel.eventColorsProvider.getEventColors()?.mainColor
        if (colorHex != null) {
            Color.parseColor(colorHex)
        } else {
            ContextCompat.getColor(requireContext(), R.color.APP_MAIN_COLOR)
        }
    }

    /**
     * Follows the same fallback as mainColor, but for button text.
     */
    private val mainTextColor by lazy {
        val colorHex = viewModel.eventColorsProvider.getEventColors()?.mainTextColor
        if (colorHex != null) {
            Color.parseColor(colorHex)
        } else {
            ContextCompat.getColor(requireContext(), R.color.APP_MAIN_TEXT_COLOR)
        }
    }

    private val viewModel by lazy {
        // The observers are attached inside apply, so they are registered once, on the first read
        // of viewModel. In onViewCreated that first read happens at the BookingNavigationObserver
        // call.
        ViewModelProviders.of(this, viewModelFactory)[EmailConfirmationViewModel::class.java].apply {
            observe(resendSuccess, ::updateFragmentState)
            observe(resendError, ::updateFragmentState)
            observe(navigationEvent, ::updateNetworkState)
        }
    }

    /**
     * Event types not matched below fall into the else branch and are ignored.
     */
    private fun updateFragmentState(state: EmailConfirmationUIModel) {
        when (state) {
            EmailConfirmationUIModel.ResendSuccess -> {
                resend_email_resend_success_text_view.visible()
                // Disabling the button blocks further resend taps. The tint then replaces the
                // mainColor applied in onViewCreated.
                resend_email_resend_button.isEnabled = false
                resend_email_resend_button.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.disabled_button_color))
            }
            // Going on to log in leaves this screen; closing ends the flow.
            EmailConfirmationUIModel.SignIn ->
                findNavController().navigate(ActionEmailConfirmationFragmentToLoginFragment(navArgs.sourceViewTag, -1))
            EmailConfirmationUIModel.Close -> activity?.finish()
            else -> {}
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleEvent(networkUIModel)
    }

    override fun onAttach(context: Context) {
        // Injection must run before anything reads viewModel, because the lazy initializer needs
        // viewModelFactory.
        Injector.inject(this)
        val viewTag = ViewTag.EmailConfirmationViewTag
        ScreenOnTimeTimer(viewTag, null, null).attach(this)
        logScreenView(viewTag)

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_email_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is the first access of viewModel in the view lifecycle, so the view model is
        // created and its resend and navigation observers are registered here.
        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), viewModel.errorEvent)

        // Both action buttons take the event colour. A later ResendSuccess overrides the resend
        // button's tint.
        resend_email_resend_button.setBackgroundTintList(ColorStateList.valueOf(mainColor))
        resend_email_resend_button.setTextColor(mainTextColor)

        resend_email_login_button.setBackgroundTintList(ColorStateList.valueOf(mainColor))
        resend_email_login_button.setTextColor(mainTextColor)

        resend_email_close_button.setOnClickListener {
            viewModel.closeClicked()
        }

        resend_email_resend_button.setOnClickListener {
            viewModel.resendEmailClick(navArgs.email)
        }

        resend_email_login_button.setOnClickListener {
            viewModel.signInClicked()
        }
    }

}
