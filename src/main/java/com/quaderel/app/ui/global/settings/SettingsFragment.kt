/*
 * Settings screen that shows account controls only to a logged-in user, tints buttons with event
 * colors, and routes button taps to navigation listeners, popups or view-model calls. onAttach
 * injects the view-model factory, which both lazily created view models need, so it must run
 * before any of them is touched. The settings view model registers its event and network observers
 * when it is first created. Its Confirmed event sends the user back to the start screen. The main
 * view model is shared with the host activity and supplies the event colors and the log-out
 * handling.
 */
package com.quaderel.app.ui.global.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_settings.*
import kotlinx.android.synthetic.main.fragment_settings.view.*
import analytics.logScreenView
import app.viewmodel.MapViewModelFactory
import livedata.observe
import observer.BookingNavigationObserver as LoadingObserver
import app.event.main.MainViewModel
import app.loading.ViewLoadingIndicator as LoadingViewHandler
import app.ui.settings.DeleteAccountViewModel
import app.ui.settings.DeleteAccountEvent as SettingsUIModel
import app.ui.settings.SettingsNavigationListener
import views.hide
import views.show

class SettingsFragment : Fragment() {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Set by AndroidSupportInjection.inject in onAttach; reading either lazy view model before
     * that fails because this is still uninitialized.
     */
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Observers are registered once, when the view model is created on first access.
     * DeleteAccountAction also reads this field.
     */
    val _settingsViewModel: DeleteAccountViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[DeleteAccountViewModel::class.java].apply {
            observe(events, ::updateSettingsFragmentState)
            observe(networkState, ::updateNetworkState)
        }
    }

    /**
     * Scoped to the host activity, so the same instance is shared with it; activity!! throws if
     * the fragment is not attached.
     */
    private val _mainViewModel: MainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[MainViewModel::class.java]
    }

    private var eventColors: EventColorsDomainModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after onAttach, so the factory is injected by the time this first access builds the
        // main view model.
        eventColors = _mainViewModel.eventColors
    }

    override fun onAttach(context: Context) {
        // Injection comes first so that viewModelFactory is set before onCreate triggers the lazy
        // view models.
        AndroidSupportInjection.inject(this)
        ScreenOnTimeTimer(ViewTag.SettingsViewTag, null, null).register(this)
        logScreenView(ViewTag.SettingsViewTag)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Unless a listener ran earlier, this first read of _settingsViewModel creates it and
        // registers its observers.
        LoadingObserver(this, LoadingViewHandler(this), _settingsViewModel.loadingState)

        // isUserLoggedIn must already hold a value or the !! throws; true shows the card and both
        // account buttons, anything else hides them.
        _settingsViewModel.isUserLoggedIn.value!!
            .takeIf { it == true }
            ?.run {
                user_settings_card_view.show()
                log_out_button.show()
                settings_delete_account_button.show()
            }
            ?: run {
                user_settings_card_view.hide()
                log_out_button.hide()
                settings_delete_account_button.hide()
            }

        // Colors are read in onCreate; if the main view model had none, the buttons are left
        // unchanged.
        eventColors?.let {
            change_password_button.applyEventColors(it)
            change_email_button.applyEventColors(it)
            edit_profile_button.applyEventColors(it)
            disturb_button_switch.applyEventColors(it)
            settings_about_application_button.applyEventColors(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_settings, container, false)
        .apply {
            // The same listener and popup types are reused with index 0 or 1 to tell the buttons
            // apart.
            change_password_button.setOnClickListener(SettingsNavigationListener(this@SettingsFragment, 0))
            change_email_button.setOnClickListener(PrivaRioOptionsPopup(this@SettingsFragment, 0))
            log_out_button.setOnClickListener { _mainViewModel.loadLocalEventIds() }
            // The switch is nested inside disturb_button_switch, so it is looked up by id; a
            // toggle only shows a toast with the new state.
            disturb_button_switch.findViewById<Switch>(R.id.text_button_switch_compat)
                .setOnCheckedChangeListener { _, isChecked ->
                    Toast.makeText(context!!, "onDisturbModeChange: $isChecked", Toast.LENGTH_SHORT).show()
                }
            edit_profile_button.setOnClickListener {
                navigate(NavigationAction(R.id.action_global_editProfileFragment))
            }
            settings_about_application_button.setOnClickListener(
                SettingsNavigationListener(this@SettingsFragment, 1)
            )
            settings_delete_account_button.setOnClickListener(
                PrivaRioOptionsPopup(this@SettingsFragment, 1)
            )
        }

    private fun updateSettingsFragmentState(state: SettingsUIModel) {
        // Only the Confirmed event does anything; the cast assumes the host is MainActivity and
        // throws otherwise.
        if (state is SettingsUIModel.Confirmed) {
            (activity as MainActivity).navigationManager.navigateToStart()
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        // Network states from the settings view model are passed on to the shared handleEvent
        // extension.
        handleEvent(networkUIModel)
    }
}
