/*
 * Lists the pending reservations for the component in the navigation arguments, or shows an empty
 * placeholder in place of the list. Injection in onAttach has to run before either view model is
 * created, because both use the injected factory. onActivityCreated first touches the booking view
 * model, which registers its observers; it then styles the add button with the event colors from
 * the activity-scoped main view model, wires the add button and the placeholder to the reservation
 * screen, and builds the list adapter. Later list updates come through onReservationsUpdate.
 * Tapping a reservation asks the view model to cancel it.
 */
package com.quaderel.app.ui.event.booking

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.ui.event.booking.adapters.BookingReservationsRecyclerAdapter
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import androidx.core.content.ContextCompat
import app.booking.nav.ActionBookingFragmentToBookingReservationFragment
import app.booking.nav.BookingFragmentArgs
import app.booking.nav.BookingViewModel
import com.quaderel.app.extension.navigate
import app.event.main.EventMainViewModel
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import observer.BookingNavigationObserver
import booking.BookingReservationDomainModel
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show
import app.ui.header.VisibilityAwareFragment
import app.booking.nav.BookingState as BookingUIModel

class BookingPendingFragment : VisibilityAwareFragment(),
    BookingReservationsRecyclerAdapter.ReservationClickListener {

    companion object {
        const val defaultPage = 0
    }

    private val navArgs by navArgs<BookingFragmentArgs>()

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Scoped to the activity, so it is shared with other fragments of that activity; activity!!
     * throws if it is first used while the fragment is detached.
     */
    private val _mainViewModel: EventMainViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)[EventMainViewModel::class.java]
    }

    // Observers are registered once, when the view model is first requested
    private val _bookingViewModel: BookingViewModel by lazy {
        // Scoped to this fragment, so the accepted sibling gets a separate instance.
        ViewModelProvider(this, viewModelFactory)[BookingViewModel::class.java].apply {
            this@BookingPendingFragment.observe(singleEvents, this@BookingPendingFragment::updateFragmentState)
            this@BookingPendingFragment.observe(componentLiveData, this@BookingPendingFragment::onReservationsUpdate)
            this@BookingPendingFragment.observe(loadingStatus, this@BookingPendingFragment::updateNetworkState)
        }
    }

    private lateinit var _reservationsRecyclerAdapter: BookingReservationsRecyclerAdapter
    private lateinit var _eventColors: EventColorsDomainModel

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ComponentInfoModelMapper.getBookingComponentInfo(navArgs.component)

        // This is the first use of the lazy view model, so creation and observer registration
        // happen here; accepted = false selects the pending list.
        _bookingViewModel.setBookingType(navArgs.component, accepted = false)

        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), _bookingViewModel.errorStatus)

        // Throws if the main view model has no event colors; the colors must be set before the
        // button styling and the adapter below use them.
        _eventColors = _mainViewModel.getEventColors()!!

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as an
        // empty one.
        val primaryColor = Color.parseColor(_eventColors.mainColor)
        val backgroundTextColor =  Color.parseColor(_eventColors.mainTextColor)
        requireView().findViewById<MaterialButton>(R.id.booking_pending_add_meeting_button).apply {
            backgroundTintList = ColorStateList.valueOf(primaryColor)
            setTextColor(backgroundTextColor)
            setOnClickListener {
                // The add button and the empty placeholder both start the same navigation action
                // with the same arguments.
                navigate(ActionBookingFragmentToBookingReservationFragment(navArgs.component, null))
            }
        }

        requireView().findViewById<EmptyStatePlaceholder>(R.id.booking_pending_empty_placeholder).setOnClickListener {
            navigate(ActionBookingFragmentToBookingReservationFragment(navArgs.component, null))
        }

        // onReservationsUpdate uses this lateinit adapter, so it must be assigned before any
        // update reaches that callback; the stored event token is force-unwrapped and throws if it
        // is missing.
        _reservationsRecyclerAdapter = BookingReservationsRecyclerAdapter(
            _eventColors,
            _mainViewModel.getStoredEventToken()!!,
            this
        )
        // Shows data the view model already holds right away; this only fills the list and does
        // not change whether the list or the placeholder is visible.
        _bookingViewModel.componentLiveData.value?.let {
             _reservationsRecyclerAdapter.submitList(it)
        }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.booking_pending_recycler_view)
        val divider = DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
        // Throws if the divider drawable resource cannot be loaded.
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.item_space_divider_1dp)!!)
        recyclerView.addItemDecoration(divider)

        recyclerView.adapter = _reservationsRecyclerAdapter
    }

    private fun updateFragmentState(bookingUIModel: BookingUIModel) { }

    // Shows the empty placeholder instead of the list when there are no reservations
    private fun onReservationsUpdate(reservations: List<BookingReservationDomainModel>?) {
        // Null and empty lists are handled the same way: for example, emptyList() hides the
        // recycler view and shows the placeholder.
        _reservationsRecyclerAdapter.submitList(reservations)
        val reservationsRecyclerView = requireView().findViewById<RecyclerView>(R.id.booking_pending_recycler_view)
        val bookingEmptyPlaceholder = requireView().findViewById<EmptyStatePlaceholder>(R.id.booking_pending_empty_placeholder)
        if (reservations.isNullOrEmpty()) {
            reservationsRecyclerView.hide()
            bookingEmptyPlaceholder.show()
        } else {
            bookingEmptyPlaceholder.hide()
            reservationsRecyclerView.show()
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleEvent(networkUIModel)
    }

    /**
     * Any tap on a reservation goes straight to cancelReservation; no confirmation step appears in
     * this fragment.
     */
    override fun onReservationClick(reservation: BookingReservationDomainModel) {
        _bookingViewModel.cancelReservation(reservation)
    }

    override fun onBecomeVisible() { }

    override fun onBecomeInvisible() { }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_booking_pending, container, false)
    }

    override fun onDestroyView() { super.onDestroyView() }

}
