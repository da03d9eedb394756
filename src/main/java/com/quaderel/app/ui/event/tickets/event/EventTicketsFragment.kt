/*
 * Lists the user's event tickets from UserTicketsViewModel, swapping between the list and an empty
 * placeholder on every emission. A tap on a ticket, or a ticket returned by the search screen,
 * opens the global ticket dialog. The dialog needs the loaded user and the activity's event
 * colours. isNavigating blocks a second dialog: this fragment only ever sets it, and a
 * TicketsDestinationListener registered on the main nav controller is handed this fragment. That
 * listener is added when the activity is created and removed in onDestroyView.
 */
package com.quaderel.app.ui.event.tickets.event

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.callback2.UserTicketsViewModel
import app.event.main.EventMainViewModel
import app.navigation.actions.ActionGlobalTicketDialogFragment
import app.ui.header.VisibilityAwareFragment
import app.viewmodel.MapViewModelFactory
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.ui.event.tickets.event.recycler.EventTicketAdapter
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.numeractive.R
import injection.FragmentInjector
import listeners3.TicketsDestinationListener
import livedata.observe
import views.hide
import views.show
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * The tickets tab of the events: each event the user holds tickets for, with its entrance ticket
 * and its session tickets. A tap on a ticket shows it in TicketDialog, once until the tickets
 * screen is current again (isNavigating, cleared by TicketsDestinationListener).
 */
class EventTicketsFragment : VisibilityAwareFragment(), EventTicketAdapter.HostCallbacks {

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Exposed as a plain field so the destination listener can read and reset it. Being atomic,
     * compareAndSet checks and sets in one step: on a quick double tap, the first tap flips false
     * to true and navigates, and the second sees true and does nothing.
     */
    @JvmField
    val isNavigating = AtomicBoolean(false)

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Scoped to the activity, so this is the same view model instance that the activity's other
     * fragments get.
     */
    private val mainViewModel by lazy { ViewModelProviders.of(requireActivity(), viewModelFactory)[EventMainViewModel::class.java] }
    private val ticketsViewModel by lazy { ViewModelProviders.of(this, viewModelFactory)[UserTicketsViewModel::class.java] }
    private val ticketsAdapter = EventTicketAdapter(this)
    /**
     * A single instance made with the fragment, so the object added in onActivityCreated is the
     * very one removed in onDestroyView.
     */
    private val destinationListener = TicketsDestinationListener(this)

    /**
     * Injection runs before super.onAttach, so viewModelFactory is set before any lazy view model
     * is first read.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_tickets_event, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.tickets_event_recycler_view).adapter = ticketsAdapter
        observe(ticketsViewModel.refreshTrigger, this::handleEvent)
        // The adapter receives every emission, empty ones included; after it, exactly one of the
        // list and the placeholder is visible.
        observe(ticketsViewModel.eventTicketsLiveData) { tickets ->
            ticketsAdapter.submitList(tickets)
            val list = requireView().findViewById<RecyclerView>(R.id.tickets_event_recycler_view)
            val placeholder = requireView().findViewById<EmptyStatePlaceholder>(R.id.tickets_event_empty_placeholder)
            if (tickets.isNullOrEmpty()) {
                list.hide()
                placeholder.show()
            } else {
                placeholder.hide()
                list.show()
            }
        }
        ticketsViewModel.loadTickets()
        // Registered once per created view and paired with the removal in onDestroyView, so a
        // recreated view does not leave a second listener behind.
        Navigation.findNavController(requireActivity(), R.id.main_nav_host_fragment).addOnDestinationChangedListener(destinationListener)
    }

    override fun onDestroyView() {
        Navigation.findNavController(requireActivity(), R.id.main_nav_host_fragment).removeOnDestinationChangedListener(destinationListener)
        super.onDestroyView()
    }

    override fun onBecomeVisible() {
        setupSearchListener(SearchConfig.TicketReservationSearchConfig.instance)
    }

    /**
     * Nothing needs undoing when the tab hides; the search listener is installed again each time
     * the tab becomes visible.
     */
    override fun onBecomeInvisible() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either ticket type from the search opens the same dialog a tap would; any other value,
        // or no data at all, is ignored.
        when (val result = data?.getSerializableExtra("SEARCH_RESULT_TICKETS")) {
            is EventTicketReservationDomainModel -> onTicketClick(result)
            is AgendaSessionTicketReservationDomainModel -> onSessionTicketClick(result)
        }
    }

    override fun onTicketClick(ticket: EventTicketReservationDomainModel) = showTicket(ticket, null)

    override fun onSessionTicketClick(sessionTicket: AgendaSessionTicketReservationDomainModel) = showTicket(null, sessionTicket)

    /** Shows one ticket once the user is loaded; a second tap before the dialog is current does nothing. */
    private fun showTicket(eventTicket: EventTicketReservationDomainModel?, sessionTicket: AgendaSessionTicketReservationDomainModel?) {
        // With no user loaded, the tap is dropped and isNavigating stays false, so a later tap can
        // still open the dialog.
        val user = ticketsViewModel.userLiveData.value ?: return
        if (isNavigating.compareAndSet(false, true)) {
            // Exactly one of the two ticket arguments is non-null, depending on which click
            // handler called showTicket.
            navigate(ActionGlobalTicketDialogFragment(user, mainViewModel.getEventColors(), sessionTicket, eventTicket))
        }
    }
}
