/*
 * Lists the user's agenda session tickets for the current event and opens a ticket dialog when a
 * ticket is tapped or returned from search. The event view model is shared with the host activity
 * and supplies event colors. The tickets view model belongs to this fragment. On first access it
 * registers observers that feed the adapter, switch between the list and the empty placeholder,
 * and scroll once to the first upcoming session. onActivityCreated builds the adapter before
 * touching that view model, then attaches the list and calls loadTickets. Injection in onAttach
 * must happen first, since both view models are created through viewModelFactory.
 */
package com.quaderel.app.ui.event.tickets.session

import app.agenda.tickets.AgendaSessionTicketVerticalAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.ui.header.VisibilityAwareFragment
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.numeractive.R
import app.event.main.EventMainViewModel
import injection.FragmentInjector
import livedata.observe
import app.navigation.actions.ActionGlobalTicketDialogFragment
import org.joda.time.DateTime
import app.callback2.UserTicketsViewModel
import views.hide
import views.show
import app.viewmodel.MapViewModelFactory
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class SessionTicketsFragment : VisibilityAwareFragment() {

    /**
     * The first non-empty list clears this flag, so later updates never move the user's scroll
     * position.
     */
    private val initialScrollPending = AtomicBoolean(true)

    /**
     * Scoped to the host activity, so all fragments in that activity share one EventMainViewModel;
     * activity!! throws if the fragment is not attached.
     */
    private val mainViewModelLazy = lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventMainViewModel::class.java]
    }

    /**
     * The observers are registered inside the lazy, so they exist only after the view model is
     * first read. That first read must come after _ticketsAdapter is assigned, because the list
     * observer calls submitList on it.
     */
    private val ticketsViewModelLazy = lazy {
        ViewModelProviders.of(this, viewModelFactory)[UserTicketsViewModel::class.java].apply {
            observe(this@SessionTicketsFragment, refreshTrigger, this@SessionTicketsFragment::handleEvent)
            observe(this@SessionTicketsFragment, agendaTicketsLiveData) { ticketList ->
                _ticketsAdapter.submitList(ticketList)
                // A null or empty list hides the recycler and shows the empty placeholder instead.
                if (ticketList.isNullOrEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.tickets_session_recycler_view)
                        .hide()
                    requireView().findViewById<EmptyStatePlaceholder>(R.id.tickets_session_empty_placeholder)
                        .show()
                } else {
                    requireView().findViewById<EmptyStatePlaceholder>(R.id.tickets_session_empty_placeholder)
                        .hide()
                    requireView().findViewById<RecyclerView>(R.id.tickets_session_recycler_view)
                        .show()
                    // Scroll once to the first session that has not started yet
                    if (initialScrollPending.getAndSet(false)) {
                        // Compared against the session start timestamp, so start times must be epoch
                        // milliseconds.
                        val now = DateTime().millis
                        // find returns the first match in list order. For sessions starting an
                        // hour ago, in one hour and in two hours, the index is 1. If every session
                        // has already started, no scroll happens, but the flag stays cleared.
                        val itemToScrollTo = ticketList.find {
                            it.agendaSessionDisplayData.startTimestamp > now
                        }
                        if (itemToScrollTo != null) {
                            val index = ticketList.indexOf(itemToScrollTo)
                            requireView().findViewById<RecyclerView>(R.id.tickets_session_recycler_view)
                                .scrollToPosition(index)
                        }
                    }
                }
            }
        }
    }

    private val _mainViewModel by mainViewModelLazy
    private val _ticketsViewModel by ticketsViewModelLazy
    private lateinit var _ticketsAdapter: AgendaSessionTicketVerticalAdapter

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Injection runs before super, so viewModelFactory is set before any view model lazy can run.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    /**
     * Each time the fragment becomes visible, the shared search is configured for ticket
     * reservations.
     */
    override fun onBecomeVisible() {
        setupSearchListener(SearchConfig.TicketReservationSearchConfig.instance)
    }

    override fun onBecomeInvisible() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The main view model is read here for event colors. The adapter is assigned before the
        // next line first touches _ticketsViewModel, which registers the observers.
        _ticketsAdapter = AgendaSessionTicketVerticalAdapter(_mainViewModel.getEventColors()) {
            onAgendaSessionTicketClick(it)
        }
        // Shows any list the view model already holds, without waiting for the new load.
        _ticketsViewModel.agendaTicketsLiveData.value?.let {
            _ticketsAdapter.submitList(it)
        }
        requireView().findViewById<RecyclerView>(R.id.tickets_session_recycler_view)
            .apply {
                addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                        val drawable = ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!
                        setDrawable(drawable)
                    }
                )
                // With no item animator, list updates redraw immediately without change
                // animations.
                itemAnimator = null
                adapter = _ticketsAdapter
            }
        // Loading starts only after the adapter is attached, so results arrive into a ready list.
        _ticketsViewModel.loadTickets()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_tickets_session, container, false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 440 with RESULT_OK and non-null data is handled; any other result is
        // ignored.
        if (requestCode == 440 &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            // The extra holds one serializable ticket, and its class decides which dialog
            // arguments are built.
            val resultData = data.getSerializableExtra("SEARCH_RESULT_TICKETS")
            if (resultData != null) {
                when (resultData) {
                    is EventTicketReservationDomainModel -> {
                        // Without a loaded user no dialog opens, since the dialog requires
                        // currentUser.
                        val user = _ticketsViewModel.userLiveData.value
                        if (user != null) {
                            navigate(
                                ActionGlobalTicketDialogFragment(
                                    currentUser = user,
                                    eventColors = _mainViewModel.getEventColors(),
                                    agendaSessionTicket = null,
                                    eventTicket = resultData
                                )
                            )
                        }
                    }
                    is AgendaSessionTicketReservationDomainModel -> {
                        // Checked here because onAgendaSessionTicketClick asserts that the user is
                        // non-null.
                        if (_ticketsViewModel.userLiveData.value != null) {
                            onAgendaSessionTicketClick(resultData)
                        }
                    }
                }
            }
        }
    }

    /**
     * Used by both adapter taps and search results. userLiveData must already hold a user, or the
     * !! throws.
     */
    private fun onAgendaSessionTicketClick(session: AgendaSessionTicketReservationDomainModel) {
        navigate(
            ActionGlobalTicketDialogFragment(
                currentUser = _ticketsViewModel.userLiveData.value!!,
                eventColors = _mainViewModel.getEventColors(),
                agendaSessionTicket = session,
                eventTicket = null
            )
        )
    }
}
