/*
 * Shows a booking component's accepted reservations as a day strip above a list, tinted with the
 * event's colours, and lets the user cancel a reservation by tapping it or open the
 * add-reservation flow. View-model observers are registered lazily, the first time each view-model
 * property is read, so onViewCreated must touch bookingViewModel and pusherViewModel before any
 * data can arrive. Data flows from the booking view model's live data into onDaysUpdate and
 * onReservationsUpdate, which swap between list and placeholder. Pusher component updates and day
 * selection feed back into the view model by reloading or re-emitting values.
 */
package com.quaderel.app.ui.event.booking

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2

import app.booking.nav.ActionBookingFragmentToBookingOnboardingPopup
import app.booking.nav.ActionBookingFragmentToBookingReservationFragment
import calendar.CalendarItem
import app.booking.nav.BookingFragmentArgs
import app.booking.nav.BookingViewModel

import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.ui.event.booking.adapters.BookingReservationsRecyclerAdapter
import com.quaderel.app.ui.pusher.PusherMessageModel
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.dayslayout.DaysLayout
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import app.agenda5.EventDayDomainModel
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R

import app.event.main.EventMainViewModel

import app.viewmodel.MapViewModelFactory

import app.ui.header.VisibilityAwareFragment

import injection.FragmentInjector

import javax.inject.Inject

import livedata.observe

import app.loading.AnimatedLoadingOverlay

import observer.BookingNavigationObserver

import app.pusher.events.EventPusherViewModel

import booking.BookingReservationDomainModel

import views.hide
import views.show

import resource.Resource
import app.booking.nav.BookingState as BookingUIModel

class BookingAcceptedFragment : VisibilityAwareFragment(),
    BookingReservationsRecyclerAdapter.ReservationClickListener {

    /**
     * Wrapped in a getter so the fragment arguments are read only on first use, after the fragment
     * has them.
     */
    private val navArgsLazy = navArgs<BookingFragmentArgs>()
    private val navArgs: BookingFragmentArgs get() = navArgsLazy.value

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Built from the component argument on first use; it is passed only to the onboarding popup.
     */
    private val bookingComponentInfo by lazy {
        ComponentInfoModelMapper.getBookingComponentInfo(navArgs.component)
    }

    /**
     * Reading this property for the first time creates the view model and subscribes all four
     * callbacks, so the callbacks stay silent until something touches it.
     */
    private val bookingViewModel by lazy {
        val vm = ViewModelProvider(this, viewModelFactory)[BookingViewModel::class.java]
        observe(vm.singleEvents, ::updateFragmentState)
        observe(vm.bookingListLiveData, ::onDaysUpdate)
        observe(vm.reservationsLiveData, ::onReservationsUpdate)
        observe(vm.loadingStatus, ::updateNetworkState)
        vm
    }

    /**
     * Scoped to the activity, so it is the same instance that other fragments in that activity get
     * from this factory.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory,
        )[EventMainViewModel::class.java]
    }

    /**
     * Also activity-scoped; the only reference is the bare read in onViewCreated, which exists to
     * register updateComponent.
     */
    private val pusherViewModel by lazy {
        val vm = ViewModelProvider(
            activity!!,
            viewModelFactory,
        )[EventPusherViewModel::class.java]
        observe(vm.updatesRelay, ::updateComponent)
        vm
    }

    private lateinit var _bookingReservationsRecyclerAdapter: BookingReservationsRecyclerAdapter
    private lateinit var _eventColors: EventColorsDomainModel

    /**
     * Set on the first non-empty reservation list when a deep link argument exists, so that block
     * runs at most once per fragment instance.
     */
    private var hasLoggedAccepted = false

    override fun onBecomeVisible() {
        // Assigning the current value back makes LiveData dispatch it again, so observers of
        // reservationsResult rerun whenever the fragment becomes visible.
        bookingViewModel.reservationsResult.value = bookingViewModel.reservationsResult.value
    }

    override fun onBecomeInvisible() {}

    override fun onAttach(context: Context) {
        // Injection runs before super so viewModelFactory is set before any lazy view model can be
        // built.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // This first read of bookingViewModel also registers its observers, so it comes before any
        // view setup that depends on their data.
        bookingViewModel.setBookingType(navArgs.component, accepted = true)
        // The instance is not kept; it is built only for what its constructor sets up with the
        // overlay and errorStatus.
        BookingNavigationObserver(
            this,
            AnimatedLoadingOverlay(
                this,
            ),
            bookingViewModel.errorStatus,
        )

        // Later steps need these colours for the day strip, the button tint and the adapter, so
        // they are read once here.
        _eventColors = mainViewModel.getEventColors()!!
        val eventPrimaryColor = Color.parseColor(_eventColors.mainColor)
        val eventSecondaryColor = Color.parseColor(_eventColors.mainTextColor)

        requireView().findViewById<DaysLayout>(R.id.booking_accepted_days_layout).run {
            setupAdapter(_eventColors, ::onDayChanged)
        }

        requireView().findViewById<MaterialButton>(R.id.booking_accepted_add_reservation_button).run {
            backgroundTintList = ColorStateList.valueOf(eventPrimaryColor)
            setTextColor(eventSecondaryColor)
        }

        // The toolbar's info action opens the same onboarding popup as the first-visit check
        // below.
        activity?.let<Activity, Unit> {
            it.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnInfoClickListener {
                navigateToAddReservation()
            }
        }

        // The button and the placeholder open the reservation form.
        requireView().findViewById<MaterialButton>(R.id.booking_accepted_add_reservation_button).setOnClickListener {
            navigate(ActionBookingFragmentToBookingReservationFragment(navArgs.component, null))
        }

        requireView().findViewById<EmptyStatePlaceholder>(R.id.booking_accepted_empty_placeholder).setOnClickListener {
            navigate(ActionBookingFragmentToBookingReservationFragment(navArgs.component, null))
        }

        _bookingReservationsRecyclerAdapter = BookingReservationsRecyclerAdapter(
            _eventColors,
            mainViewModel.getStoredEventToken()!!,
            this,
        )
        // Fills the adapter straight away if the view model already holds a list, rather than
        // waiting for the next emission.
        bookingViewModel.reservationsLiveData.value?.let { _bookingReservationsRecyclerAdapter.submitList(it) }
        requireView().findViewById<RecyclerView>(R.id.booking_accepted_recycler_view).run {
            val divider = n_2(context)
                .apply {
                    a = ContextCompat.getDrawable(requireContext(), R.drawable.item_space_divider_1dp)!!
                }
            addItemDecoration(divider)
            adapter = _bookingReservationsRecyclerAdapter
        }

        // Starts a reservation load.
        bookingViewModel.loadBookingReservations(false)
        // Touch the lazy delegate so the pusher observer gets registered
        pusherViewModel

        // Open the add-reservation flow the first time this component is shown
        val bookingType = bookingViewModel.selectedBookingType.value
        // The onboarding popup opens once per component id. The flag is written before navigating,
        // so coming back to this screen does not open it again.
        if (bookingType != null &&
            !bookingViewModel.onboardingPreferences.isBookingOnboardingShown(bookingType.component.id)
        ) {
            bookingViewModel.selectedBookingType.value?.let {
                bookingViewModel.onboardingPreferences.setBookingOnboardingShown(it.component.id)
            }
            navigateToAddReservation()
        }
    }

    /**
     * Any row tap cancels that reservation; the result comes back through updateFragmentState as
     * Updated.
     */
    override fun onReservationClick(reservation: BookingReservationDomainModel) {
        bookingViewModel.cancelReservation(reservation)
    }

    private fun navigateToAddReservation() {
        navigate(
            ActionBookingFragmentToBookingOnboardingPopup(
                navArgs.component.id,
                bookingComponentInfo,
                _eventColors,
            ),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(
        R.layout.fragment_booking_accepted, container,
        false,
    )

    /**
     * Each of the three states maps to one snackbar: a cancelled reservation and a successful
     * refresh are green, and a failure shows the offline text in red.
     */
    private fun updateFragmentState(status: BookingUIModel) {
        when (status) {
            is BookingUIModel.Updated -> showSnackbar(
                text = getString(R.string.booking_alert_reservation_canceled),
                colorId = R.color.snackbar_green_background_color,
            )
            is BookingUIModel.Failure -> showSnackbar(
                text = getString(R.string.connection_offline_text),
                colorId = R.color.snackbar_red_background_color,
            )
            is BookingUIModel.Success -> showSnackbar(
                text = getString(R.string.connection_refreshed_successfully),
                colorId = R.color.snackbar_green_background_color,
            )
        }
    }

    /**
     * A null list is treated as empty. The days layout is hidden when there are no days and shown
     * otherwise.
     */
    private fun onDaysUpdate(days: List<CalendarItem>?) {
        requireView().findViewById<DaysLayout>(R.id.booking_accepted_days_layout).run {
            setDays(days.orEmpty())

            if (days.isNullOrEmpty()) {
                hide()
            } else {
                show()
            }
        }
        // Re-emits reservationsResult so its observers run again with the new days.
        bookingViewModel.reservationsResult.value =
            bookingViewModel.reservationsResult.value
    }

    /**
     * Null and empty lists both hide the recycler and show the placeholder, which the user can tap
     * to add a reservation.
     */
    private fun onReservationsUpdate(reservations: List<BookingReservationDomainModel>?) {
        _bookingReservationsRecyclerAdapter.submitList(reservations)
        if (reservations.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.booking_accepted_recycler_view).hide()
            requireView().findViewById<EmptyStatePlaceholder>(R.id.booking_accepted_empty_placeholder)
                .show()
        } else {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.booking_accepted_empty_placeholder)
                .hide()
            requireView().findViewById<RecyclerView>(R.id.booking_accepted_recycler_view).show()
            if (!hasLoggedAccepted) {
                // The deep link is split on slashes. For "a/b/c/d/e" that gives five parts, so
                // parts[4] is "e". With fewer than five parts the extra part is null, but the flag
                // is still set.
                navArgs.deepLink?.let { deeplink ->
                    val parts = deeplink.split("/")
                    val addon = if (parts.size > 4) parts[4] else null
                    if (addon != null) {
                        addon == "accepted"
                    }
                    hasLoggedAccepted = true
                }
            }
        }
    }

    private fun updateNetworkState(networkState: NetworkUIModel) {
        handleEvent(networkState)
    }

    /**
     * Only a ComponentUpdated message whose componentId equals the selected component's id
     * triggers a reload. Other messages, or no selected type, are ignored.
     */
    private fun updateComponent(it: PusherMessageModel) {
        if (it is PusherMessageModel.ComponentUpdated) {
            val component = bookingViewModel.selectedBookingType.value?.component
            if (component != null && it.componentId == component.id) {
                bookingViewModel.loadBookingReservations(false)
            }
        }
    }

    /**
     * The chosen day is stored as a Resource. selectedBookingType is then re-emitted so that
     * anything observing it runs again for the new day.
     */
    private fun onDayChanged(day: EventDayDomainModel) {
        bookingViewModel.reservationsResult.value = Resource(day)
        bookingViewModel.selectedBookingType.value = bookingViewModel.selectedBookingType.value
    }

    companion object {

        const val INITIAL_INDEX = 0
    }
}
