/*
 * Hosts the admin panel for one event component, taken from the navigation arguments, and routes
 * to the event-wide or agenda check-in screens. onAttach injects the view model factory, then
 * starts the screen-time timer and logs the screen view. The view model is built lazily, and its
 * first access in onActivityCreated subscribes the fragment to its state and booking-action
 * streams. A booking navigation observer also listens to the booking actions, so network state
 * reaches both it and handleNetworkState.
 */
package com.quaderel.app.ui.event.admin

import app.adminpanel.AdminPanelFragmentArgs
import app.adminpanel.AdminPanelEvent as AdminPanelUIModel
import app.adminpanel.AdminPanelViewModel
import analytics.logScreenView
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import app.adminpanel.ActionAdminPanelFragmentToAgendaCheckInFragment
import app.adminpanel.ActionAdminPanelFragmentToCheckInFragment
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.extension.navigate
import com.quaderel.numeractive.R
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_admin_panel.*
import livedata.observe
import com.quaderel.app.base.networkobserver.NetworkUIModel
import app.loading.ViewLoadingIndicator as NetworkStateHandler
import observer.BookingNavigationObserver
import app.viewmodel.MapViewModelFactory

class AdminPanelFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val args: AdminPanelFragmentArgs by navArgs()

    /**
     * The first read both creates the view model and registers its two observers, and the lazy
     * delegate keeps this to once per fragment instance. viewModelFactory must already be injected
     * when this runs.
     */
    private val viewModel: AdminPanelViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(AdminPanelViewModel::class.java).apply {
                observe(states, this@AdminPanelFragment::updateFragmentState)
                observe(bookingsActions, this@AdminPanelFragment::updateNetworkState)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_admin_panel, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Reading viewModel here is what creates it and starts its observers.
        BookingNavigationObserver(this, NetworkStateHandler(this), viewModel.bookingsActions)

        // The listed click dispatchers' cases: the event's check-in list, or a session's first.
        admin_panel_event_check_in_button.setOnClickListener {
            // Opens check-in for the whole event, passing only the component's eventId wrapped as
            // an Event source.
            navigate(ActionAdminPanelFragmentToCheckInFragment(CheckInUserSourceDomainModel.Event(args.component.eventId)))
        }

        admin_panel_agenda_check_in_button.setOnClickListener {
            // Passes the whole component, not just an id, to the agenda check-in screen.
            navigate(ActionAdminPanelFragmentToAgendaCheckInFragment(args.component))
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs first so that viewModelFactory is set before anything can trigger the
        // lazy viewModel.
        FragmentInjector.inject(this)

        ViewTag.AdminViewTag.also { viewTag ->
            ScreenOnTimeTimer(viewTag, args.component.id, null).attachTo(this)
            logScreenView(
                viewTag,
                args.component.id
            )
        }

        super.onAttach(context)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun updateFragmentState(uiModel: AdminPanelUIModel) {
        // The panel has nothing to render for this state.
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleNetworkState(networkUIModel)
    }

    private companion object DefaultState
}
