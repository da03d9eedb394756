/*
 * Presents a booking form in which the user picks a day, then cascading dropdowns (filter,
 * building, room, time), and confirms with name and phone number. Lists flow in one direction:
 * view model LiveData fill the dropdown adapters, and each dropdown pick calls a setter and a
 * request on the view model and resets every field below it. Validation LiveData from the view
 * model toggle the submit button and each field's error text. Submitting takes two steps: the
 * first press only subscribes the text fields and marks a submit as pending, and the first Valid
 * result then sends it. Dependencies are injected in onAttach, before either lazy view model is
 * read.
 */
package com.quaderel.app.ui.event.booking.reservation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.navArgs
import booking.BookingFilterDomainModel
import booking.BookingPlaceDomainModel
import booking.BookingSlotDomainModel
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupInsetsListener
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.dayslayout.DaysLayout
import app.agenda5.EventDayDomainModel
import com.quaderel.domain.common.rx.Optional
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.domain.validation.PhoneNumberValidationResult
import validation.CredentialsResult as ValidationResultDomainModel
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView
import com.rengwuxian.materialedittext.MaterialEditText
import app.navigation.actions.ActionGlobalBookingFragment
import app.event.main.EventMainViewModel
import injection.Injector
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import livedata.observe
import observer.BookingNavigationObserver
import org.joda.time.DateTime
import app.loading.AnimatedLoadingOverlay
import app.booking.BookingReservationFragmentArgs
import app.booking.BookingReservationViewModel
import app.booking.ReservationTextWatcherFourFields
import app.booking.ReservationTextWatcherOneField
import app.booking.ReservationTextWatcherThreeFields
import app.booking.ReservationTextWatcherTwoFields
import app.sync.dispatch.DeepLinkFactory
import calendar.CalendarItem
import dateformat.ClockDuration
import dateformat.DateFormatter
import com.jakewharton.rxbinding3.widget.textChanges
import analytics.trackScreenView
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show
import app.booking.BookingReservationState as BookingReservationUIModel

/**
 * The booking reservation fragment is the fragment that represents a form whereby a user chooses
 * a specific time for a booking.
 */
class BookingReservationFragment : Fragment() {
    /**
     * A map view model factory instance for fragments.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * The navigation arguments passed to the fragment containing the component.
     */
    private val navArgs by navArgs<BookingReservationFragmentArgs>()

    /**
     * The main event activity view model for this fragment.
     */
    private val _mainViewModel by lazy {
        // Scoped to the activity, so it is shared with other fragments of that activity. The lazy
        // block reads the lateinit factory, so touching this before onAttach injects it throws
        // UninitializedPropertyAccessException.
        ViewModelProvider(requireActivity(), viewModelFactory)
            .get(EventMainViewModel::class.java)
    }

    /**
     * The event colors for this fragment.
     */
    lateinit var _eventColors: EventColorsDomainModel

    /**
     * The value indicating if the reservation form has been started. The first submit request only
     * starts observing the form fields.
     */
    private var reservationStarted: Boolean = false

    /**
     * Whether a submit request waits for the next valid validation result.
     */
    private val submitPending = AtomicBoolean(false)

    /**
     * The booking reservation view model associated with this fragment.
     */
    private val _bookingReservationViewModel by lazy {
        // Scoped to this fragment. The observers below are registered only on the first read of
        // this property, which is the first line of onViewCreated, so the wiring happens once per
        // fragment instance even if the view is recreated. Handlers look up views through
        // requireView(), so they always use the current view.
        ViewModelProvider(this, viewModelFactory).get(BookingReservationViewModel::class.java).apply {
            // Outcome of a reservation request: navigation on success, a snackbar otherwise.
            observe(reservationStateEvent, ::updateFragmentState)

            // Errors go straight to the shared handleEvent handling.
            observe(errorEvent, ::updateNetworkState)

            // Current user.
            observe(componentLiveData, ::onCurrentUserUpdate)

            // Validation
            observe(credentialsResults, ::onValidationUpdate)
            // Phone results carry the reason for a failure, so they set a specific error text on
            // the phone field.
            observe(phoneResults, ::onPhoneNumberValidationUpdate)
            // Each boolean stream drives exactly one dropdown's error state: phoneNumberValid
            // drives the filter field, credentialsValid the building field, notEmptyValid the room
            // field and slotsRequested the time field.
            observe(phoneNumberValid, ::onDisciplineValidationUpdate)
            observe(credentialsValid, ::onBuildingValidationUpdate)
            observe(notEmptyValid, ::onRoomValidationUpdate)
            observe(slotsRequested, ::onTimeValidationUpdate)

            // Days and dropdown options.
            observe(availableSlotsLiveData, ::onDaysUpdate)
            // These lists fill the adapters: availableSlotsLiveData fills the day strip and
            // slotsResponseLiveData fills the filter dropdown.
            observe(slotsResponseLiveData, ::onFiltersUpdate)

            // reservationLiveData fills the building list, profileUpdateLiveData the room list and
            // profileLiveData the time list.
            observe(reservationLiveData, ::onBuildingsUpdate)
            observe(profileUpdateLiveData, ::onRoomsUpdate)
            observe(profileLiveData, ::onTimeSlotsUpdate)
        }
    }

    /**
     * Get the booking reservation view model for this fragment.
     *
     * @return The booking reservation view model for this fragment.
     */
    fun getBookingViewModel(): BookingReservationViewModel {
        // Every caller goes through this accessor, so the first call anywhere triggers the lazy
        // creation and the observer registration.
        return _bookingReservationViewModel
    }

    /**
     * Start observing the text changes of all the form fields.
     */
    fun observeFormFields() {
        // RxBinding's textChanges emits the current text on subscription and then every change.
        // Mapping to String takes a snapshot, because the emitted CharSequence can be the view's
        // mutable text. requireView() throws unless the view exists, so this must run between
        // onViewCreated and onDestroyView.
        val hasPhoneNumberFlowable = requireView().findViewById<MaterialEditText>(R.id.booking_reservation_phone_number_edit_text).textChanges()
            .map { it.toString() }

        val hasFilterFlowable = requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_filter_autocomplete).textChanges()
            .map { it.toString() }

        val hasBuildingFlowable = requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_building_autocomplete).textChanges()
            .map { it.toString() }

        val hasRoomFlowable = requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_room_autocomplete).textChanges()
            .map { it.toString() }

        val hasTimeFlowable = requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_time_autocomplete).textChanges()
            .map { it.toString() }

        // The view model turns these five streams into the validation LiveData observed above. The
        // full-name field is not passed, so it takes no part in validation.
        getBookingViewModel().observeFormFields(
            hasPhoneNumberFlowable,
            hasFilterFlowable,
            hasBuildingFlowable,
            hasRoomFlowable,
            hasTimeFlowable
        )
    }

    /**
     * Start observing the form on the first call, afterwards send the reservation request when the
     * submit button is enabled.
     */
    fun submitReservation() {
        // Later presses send only when validation currently allows it.
        if (reservationStarted) {
            // The button's enabled flag is the only gate. It tracks the latest results of
            // onValidationUpdate and of the per-field handlers, which can only disable it.
            val isSubmitEnabled = requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled

            if (isSubmitEnabled) {
                hideFragmentKeyboard()

                // The phone number is read from the view at press time, not from the observed
                // stream.
                val phoneNumberEditText = requireView().findViewById<MaterialEditText>(R.id.booking_reservation_phone_number_edit_text)
                val phoneNumber = phoneNumberEditText.text.toString()

                getBookingViewModel().handleReservationRequest(phoneNumber)
            }
        } else {
            // First press: mark the form as started, record that a submit is waiting, and
            // subscribe the fields. Because textChanges replays the current texts, a form already
            // filled in can be validated at once. When the view model reports Valid,
            // onValidationUpdate takes the pending flag and calls this method again, and that call
            // reaches the branch above and sends. If the result is not Valid, the pending flag is
            // dropped and the field errors appear.
            reservationStarted = true
            submitPending.set(true)
            observeFormFields()
        }
    }

    /**
     * Inject the dependencies and start tracking the screen.
     */
    override fun onAttach(context: Context) {
        // Must come before anything reads viewModelFactory through the lazy view model properties.
        Injector.inject(this)

        val viewTag = ViewTag.BookingReservationViewTag

        // The timer and the screen-view event are keyed by the same view tag and component id. The
        // third constructor argument is left null.
        val screenOnTimeTimer = ScreenOnTimeTimer(
            viewTag,
            navArgs.component.id,
            null
        )
        screenOnTimeTimer.start(this)

        trackScreenView(
            viewTag,
            navArgs.component.id
        )

        // super.onAttach is called only after injection and tracking.
        super.onAttach(context)
    }

    /**
     * Observe the connection status changes.
     */
    override fun onResume() {
        super.onResume()

        // onResume runs on every return to the foreground. Removing this fragment's observers
        // first keeps exactly one connection observer, so the offline snackbar is not shown or
        // dismissed once per earlier resume.
        getBookingViewModel().resourceProvider.removeObservers(this)
        observe(getBookingViewModel().resourceProvider, ::onConnectionStatusChange)
    }

    /**
     * Style the views, set up the listeners and load the slots of the component.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Links the loading overlay to the view model's loading events. This is also the first
        // read of the booking view model, so all LiveData observers above are registered here,
        // before any data is loaded.
        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), getBookingViewModel().loadingEvent)

        // Get the event colors.
        _eventColors = _mainViewModel.getEventColors()!!

        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB", for example "#FF0000"
        // gives opaque red. It throws IllegalArgumentException for text it cannot parse. The event
        // colors just above are force-unwrapped, so a missing value throws a NullPointerException.
        val primaryColor = Color.parseColor(_eventColors.mainColor)

        requireView().findViewById<MaterialEditText>(R.id.booking_reservation_fullname_edit_text).setPrimaryColor(primaryColor)
        requireView().findViewById<MaterialEditText>(R.id.booking_reservation_phone_number_edit_text).setPrimaryColor(primaryColor)

        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_filter_autocomplete).setPrimaryColor(primaryColor)
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_building_autocomplete).setPrimaryColor(primaryColor)
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_room_autocomplete).setPrimaryColor(primaryColor)
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_time_autocomplete).setPrimaryColor(primaryColor)

        // Style the button.
        val buttonBackground = Color.parseColor(_eventColors.mainColor)
        val buttonTextColor = Color.parseColor(_eventColors.mainTextColor)

        // ColorStateList.valueOf applies one color to every state, so the background tint stays
        // the same whether the button is enabled or disabled.
        requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).backgroundTintList = ColorStateList.valueOf(buttonBackground)
        requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).setTextColor(buttonTextColor)

        // Initialize the days layout.
        requireView().findViewById<DaysLayout>(R.id.booking_reservation_days_layout).setupAdapter(_eventColors, ::onDayChanged)

        // Handle user actions for the intermediary state in this fragment.
        requireView().findViewById<EmptyStatePlaceholder>(R.id.booking_reservation_placeholder).setOnClickListener {
            // Tapping the empty-slots placeholder retries loading the slots.
            getBookingViewModel().reloadSlots()
        }

        // Handle the reservation confirmation.
        requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).setOnClickListener {
            // Both the first press, which starts validation, and later presses, which submit, go
            // through the same method.
            submitReservation()
        }

        // Handle the selection of options for the filter dropdown.
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_filter_autocomplete).apply {
            // The position indexes the name list built in onFiltersUpdate, which keeps the order
            // of the filter list, so it identifies the same filter in the view model.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                // As the user taps on a drop down list item, set the view model with the selected drop down value.
                getBookingViewModel().setSelectedFilterValue(position)
                // After requesting places for the new filter, every dependent selection
                // (buildings, rooms, time slots, slot id) is cleared and submit is hidden. This
                // way a lower choice made under the old filter cannot be sent with the new one.
                getBookingViewModel().requestFilteredPlaces()

                // Reset the metadata for the other fields.
                getBookingViewModel().resetBuildings()
                getBookingViewModel().resetRooms()
                getBookingViewModel().resetTimeSlots()
                getBookingViewModel().resetSlotId()
                getBookingViewModel().hideSubmit()
            }

            // Focus alone opens the list, and losing focus closes it, so the field behaves like a
            // picker.
            setOnFocusChangeListener { _, focused ->
                if (focused) {
                    showDropDown()
                } else {
                    dismissDropDown()
                }
            }

            setOnClickListener {
                showDropDown()
            }

            // Hide the keyboard after the user selects an option.
            setOnEditorActionListener { _, _, _ ->
                hideFragmentKeyboard()

                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the keyboard is hidden.
                return@setOnEditorActionListener false
            }

            // Each dropdown gets a watcher bound to this fragment: this field uses the four-fields
            // variant, building three, room two and time one. The count matches the number of
            // dropdowns from that field downward.
            addTextChangedListener(ReservationTextWatcherFourFields(this@BookingReservationFragment))
        }

        // Handle the selection of options for the building dropdown.
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_building_autocomplete).apply {
            // A building pick keeps the filter and clears only the rooms, the time slots and the
            // slot id below it.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                // As the user taps on a drop down list item, set the view model with the selected drop down value.
                getBookingViewModel().setSelectedBuildingValue(position)
                getBookingViewModel().requestRooms()

                // Reset the metadata for the other fields.
                getBookingViewModel().resetRooms()
                getBookingViewModel().resetTimeSlots()
                getBookingViewModel().resetSlotId()
                getBookingViewModel().hideSubmit()
            }

            setOnFocusChangeListener { _, focused ->
                if (focused) {
                    showDropDown()
                } else {
                    dismissDropDown()
                }
            }

            setOnClickListener {
                showDropDown()
            }

            // Hide the keyboard after the user selects an option.
            setOnEditorActionListener { _, _, _ ->
                hideFragmentKeyboard()

                return@setOnEditorActionListener false
            }

            // This is the three-fields variant of the watcher.
            addTextChangedListener(ReservationTextWatcherThreeFields(this@BookingReservationFragment))
        }

        // Handle the selection of options for the room dropdown.
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_room_autocomplete).apply {
            // A room pick clears only the time slots and the slot id.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                // As the user taps on a drop down list item, set the view model with the selected drop down value.
                getBookingViewModel().setSelectedRoomValue(position)
                getBookingViewModel().requestTimeSlots()

                // Reset the metadata for the other fields.
                getBookingViewModel().resetTimeSlots()
                getBookingViewModel().resetSlotId()
                getBookingViewModel().hideSubmit()
            }

            setOnFocusChangeListener { _, focused ->
                if (focused) {
                    showDropDown()
                } else {
                    dismissDropDown()
                }
            }

            setOnClickListener {
                showDropDown()
            }

            // Hide the keyboard after the user selects an option.
            setOnEditorActionListener { _, _, _ ->
                hideFragmentKeyboard()

                return@setOnEditorActionListener false
            }

            addTextChangedListener(ReservationTextWatcherTwoFields(this@BookingReservationFragment))
        }

        // Handle the selection of options for the time dropdown.
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_time_autocomplete).apply {
            // The time field is last in the chain, so nothing below it needs resetting. clearFocus
            // fires the focus listener with false, which dismisses the list.
            onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                // As the user taps on a drop down list item, set the view model with the selected drop down value.
                getBookingViewModel().setSelectedTimeSlotValue(position)
                clearFocus()
            }

            setOnFocusChangeListener { _, focused ->
                if (focused) {
                    showDropDown()
                } else {
                    dismissDropDown()
                }
            }

            setOnClickListener {
                // Unlike the other dropdowns, a click here also hides the keyboard before the list
                // opens.
                hideFragmentKeyboard()
                showDropDown()
            }

            // Hide the keyboard after the user selects an option.
            setOnEditorActionListener { _, _, _ ->
                hideFragmentKeyboard()
                // Dropping focus here also closes the list through the focus listener.
                clearFocus()

                return@setOnEditorActionListener false
            }

            addTextChangedListener(ReservationTextWatcherOneField(this@BookingReservationFragment))
        }

        // Applies the window-inset handling to the root coordinator layout.
        setupInsetsListener(view.findViewById<CoordinatorLayout>(R.id.booking_reservation_root_layout))

        // Get the component passed to the fragment.
        val component = navArgs.component

        // The component must be stored before reloadSlots so that the reload has a component to
        // load for.
        getBookingViewModel().apply {
            // Load the object for the current component.
            componentData.value = component

            reloadSlots()
        }

        // reservationStarted survives view recreation while the fragment instance is kept, for
        // example on the back stack. The streams subscribed earlier belonged to the old views, so
        // the new views are subscribed again here.
        if (reservationStarted) {
            observeFormFields()
        }
    }

    /**
     * Scroll to the given field.
     */
    fun scrollToField(autoCompleteTextView: MaterialAutoCompleteTextView?) {
        // A null field does nothing.
        if (autoCompleteTextView != null) {
            view?.findViewById<NestedScrollView>(R.id.booking_reservation_nested_scroll_view)?.apply {
                // Wait for the event to be processed before scrolling.
                post {
                    // Posting defers the scroll until pending layout and events have run. The
                    // field's top is measured in its own parent and scrolled to over 300 ms, so it
                    // matches the scroll offset only when that parent is the scroll content.
                    smoothScrollTo(0, autoCompleteTextView.top, 300)
                }
            }
        }
    }

    /**
     * Inflate the reservation form layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_booking_reservation, container, false)
    }

    /**
     * Update the fragment based on a new booking reservation state change.
     */
    private fun updateFragmentState(state: BookingReservationUIModel) {
        // Three outcomes are handled: created, slot already reserved and reservation unavailable.
        when (state) {
            is BookingReservationUIModel.ReservationCreated -> {
                // The target gets the same component plus a deep link built from the event id, the
                // component id and the new reservation.
                val action = ActionGlobalBookingFragment(
                    navArgs.component,
                    DeepLinkFactory.createBookingReservationDeepLink(
                        navArgs.component.eventId,
                        navArgs.component.id,
                        state.reservation
                    )
                )
                // Popping up to bookingFragment inclusively removes that entry and everything
                // above it, this form included, from the back stack. Back after confirming
                // therefore does not return to the filled form.
                navigate(action, null, NavOptions.Builder().setPopUpTo(R.id.bookingFragment, true).build())
            }
            is BookingReservationUIModel.SlotAlreadyReserved -> {
                val message = getString(R.string.booking_alert_already_reserved)
                showSnackbar(message, R.color.snackbar_red_background_color)
                // The chosen slot is taken, so the slot data is reloaded to replace the stale
                // list.
                getBookingViewModel().reloadSlots()
            }
            is BookingReservationUIModel.ReservationUnavailable -> {
                val message = getString(R.string.booking_alert_reservation_is_closed)
                // A closed reservation only shows the message. Slots are not reloaded here.
                showSnackbar(message, R.color.snackbar_red_background_color)
            }
        }
    }

    /**
     * Pass the network state to the fragment's network handling.
     */
    private fun updateNetworkState(networkState: NetworkUIModel) {
        // The network state is passed on unchanged to the shared handleEvent extension.
        handleEvent(networkState)
    }

    /**
     * Observe the connectivity change events.
     */
    private fun onConnectionStatusChange(isConnected: Boolean?) {
        // A null status is ignored and leaves the current snackbar as it is.
        if (isConnected != null) {
            if (isConnected) {
                dismissPermanentOfflineSnackbar()
            } else {
                showPermanentOfflineSnackbar()
            }
        }
    }

    /**
     * Fill the name and phone number fields with the data of the current user.
     */
    private fun onCurrentUserUpdate(resource: Optional<UserDomainModel>?) {
        // Both a null Optional and an Optional with null data leave the fields untouched, so the
        // user's own input is kept.
        if (resource != null) {
            val user = resource.data

            if (user != null) {
                // The full name is the first and last name joined by one space, for example "X"
                // and "Y" become "X Y".
                requireView().findViewById<MaterialEditText>(R.id.booking_reservation_fullname_edit_text)
                    .setText(user.firstName + " " + user.lastName)
                // Once the fields are being observed, setting the phone text here also pushes a
                // new value into the phone stream and triggers validation.
                requireView().findViewById<MaterialEditText>(R.id.booking_reservation_phone_number_edit_text)
                    .setText(user.phoneNumber)
            }
        }
    }

    /**
     * Observe the form fields validation result after every change.
     */
    private fun onValidationUpdate(result: ValidationResultDomainModel) {
        // Only an exactly Valid result enables the button. getAndSet clears the pending flag in
        // the same step, so one first press causes at most one automatic submit.
        if (result == ValidationResultDomainModel.Valid) {
            requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = true

            if (submitPending.getAndSet(false)) {
                submitReservation()
            }
        } else {
            // Any other result cancels the waiting submit, so a later Valid result only re-enables
            // the button and the user must press again.
            submitPending.set(false)
            requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
        }
    }

    /**
     * Handle the latest phone number input / input error.
     */
    private fun onPhoneNumberValidationUpdate(validationResult: PhoneNumberValidationResult) {
        // Each failure disables the button and shows its own message. Valid only clears the error
        // and never enables the button, which is left to onValidationUpdate.
        when (validationResult) {
            is PhoneNumberValidationResult.Empty -> {
                requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
                requireView().findViewById<MaterialEditText>(R.id.booking_reservation_phone_number_edit_text).error = getString(R.string.field_is_required)
            }
            is PhoneNumberValidationResult.AreaCodeInvalid -> {
                requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
                requireView().findViewById<MaterialEditText>(R.id.booking_reservation_phone_number_edit_text).error = getString(R.string.phone_number_area_code_error)
            }
            is PhoneNumberValidationResult.TooShort -> {
                requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
                requireView().findViewById<MaterialEditText>(R.id.booking_reservation_phone_number_edit_text).error = getString(R.string.phone_number_too_short_error)
            }
            is PhoneNumberValidationResult.Valid -> {
                requireView().findViewById<MaterialEditText>(R.id.booking_reservation_phone_number_edit_text).error = null
            }
        }
    }

    /**
     * Handle the latest discipline input / input error.
     */
    private fun onDisciplineValidationUpdate(isValid: Boolean?) {
        // The Unit-or-null expression picks a branch: true yields Unit, so only the first block
        // runs and clears the error. False yields null, so the elvis block disables the button and
        // marks the field required. A null value takes the same path as false in the else branch.
        if (isValid != null) {
            (if (isValid) Unit else null)?.run {
                requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_filter_autocomplete).error = null
            } ?: run {
                requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
                requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_filter_autocomplete).error = getString(R.string.field_is_required)
            }
        } else {
            requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
            requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_filter_autocomplete).error = getString(R.string.field_is_required)
        }
    }

    /**
     * Handle the latest building input / input error.
     */
    private fun onBuildingValidationUpdate(isValid: Boolean?) {
        // Same true, false or null handling as the filter field, applied to the building field.
        if (isValid != null) {
            (if (isValid) Unit else null)?.run {
                requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_building_autocomplete).error = null
            } ?: run {
                requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
                requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_building_autocomplete).error = getString(R.string.field_is_required)
            }
        } else {
            requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
            requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_building_autocomplete).error = getString(R.string.field_is_required)
        }
    }

    /**
     * Handle the latest room / room name input / input error.
     */
    private fun onRoomValidationUpdate(isValid: Boolean?) {
        // Same handling, applied to the room field.
        if (isValid != null) {
            (if (isValid) Unit else null)?.run {
                requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_room_autocomplete).error = null
            } ?: run {
                requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
                requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_room_autocomplete).error = getString(R.string.field_is_required)
            }
        } else {
            requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
            requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_room_autocomplete).error = getString(R.string.field_is_required)
        }
    }

    /**
     * Handle the latest time input / input error.
     */
    private fun onTimeValidationUpdate(isValid: Boolean?) {
        // Same handling, applied to the time field.
        if (isValid != null) {
            (if (isValid) Unit else null)?.run {
                requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_time_autocomplete).error = null
            } ?: run {
                requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
                requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_time_autocomplete).error = getString(R.string.field_is_required)
            }
        } else {
            requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).isEnabled = false
            requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_time_autocomplete).error = getString(R.string.field_is_required)
        }
    }

    /**
     * Show the days, or the empty placeholder when there are none.
     */
    private fun onDaysUpdate(days: List<CalendarItem>?) {
        // A null list is shown as an empty one, and the day strip stays visible in both cases.
        requireView().findViewById<DaysLayout>(R.id.booking_reservation_days_layout).apply {
            // No calendar slots yet or no days in the event.
            setDays(days ?: emptyList())
            show()
        }

        // No days: the placeholder text is set and shown, and the form and the button are hidden.
        // The placeholder's click listener then offers a reload.
        if (days == null || days.isEmpty()) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.booking_reservation_placeholder).setText(getString(R.string.booking_reservation_empty_slots_placeholder))
            requireView().findViewById<EmptyStatePlaceholder>(R.id.booking_reservation_placeholder).show()
            requireView().findViewById<NestedScrollView>(R.id.booking_reservation_nested_scroll_view).hide()
            requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).hide()
        } else {
            requireView().findViewById<NestedScrollView>(R.id.booking_reservation_nested_scroll_view).show()
            requireView().findViewById<EmptyStatePlaceholder>(R.id.booking_reservation_placeholder).hide()
            requireView().findViewById<MaterialButton>(R.id.booking_reservation_button).show()
        }
    }

    /**
     * Update the filter dropdown and clear any selection.
     */
    private fun onFiltersUpdate(filters: List<BookingFilterDomainModel>?) {
        // Names keep the filter order, so the dropdown positions match the view model's list. A
        // null list gives an empty adapter, and unlike the lists below the field stays enabled.
        val filterList = filters?.map { filter -> filter.name } ?: emptyList()
        val filterAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, filterList)
        requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_filter_autocomplete).apply {
            setAdapter(filterAdapter)
            // AutoCompleteTextView treats thresholds below 1 as 1. The list is opened directly
            // through showDropDown in the focus and click listeners anyway.
            threshold = 0
            // Clearing the text removes any earlier choice. When the fields are observed, it also
            // emits an empty value that validation sees.
            setText("")
        }
    }

    /**
     * Update the building values with any new filter values.
     */
    private fun onBuildingsUpdate(buildings: List<BookingPlaceDomainModel>?) {
        // Null or empty: the field is disabled, cleared and stripped of its adapter, so no stale
        // building can be picked.
        if (buildings.isNullOrEmpty()) {
            requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_building_autocomplete).apply {
                isEnabled = false
                setText("")
                setAdapter(null)
            }
        } else {
            // Names are taken in list order, so the position passed to setSelectedBuildingValue
            // indexes the same entry.
            val buildingList = buildings.map { building -> building.buildingName }
            val buildingAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, buildingList)
            requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_building_autocomplete).apply {
                setAdapter(buildingAdapter)
                threshold = 0
                isEnabled = true
                setText("")
            }
        }
    }

    /**
     * Update the room values with any new building values.
     */
    private fun onRoomsUpdate(rooms: List<BookingPlaceDomainModel>?) {
        // Same empty handling for rooms, so no stale room can be picked.
        if (rooms.isNullOrEmpty()) {
            requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_room_autocomplete).apply {
                isEnabled = false
                setText("")
                setAdapter(null)
            }
        } else {
            // The room names keep the list order, so the position passed to setSelectedRoomValue
            // maps back to the same room.
            val roomList = rooms.map {
                room -> room.roomName
            }
            val roomAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, roomList)
            requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_room_autocomplete).apply {
                setAdapter(roomAdapter)
                threshold = 0
                isEnabled = true
                setText("")
            }
        }
    }

    /**
     * Update the time dropdown with any new room values.
     */
    private fun onTimeSlotsUpdate(slots: List<BookingSlotDomainModel>?) {
        // Same empty handling for time slots.
        if (slots.isNullOrEmpty()) {
            requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_time_autocomplete).apply {
                isEnabled = false
                setText("")
                setAdapter(null)
            }
        } else {
            // One display string per slot, in slot order, so the position passed to
            // setSelectedTimeSlotValue indexes the matching slot.
            val slotList = ArrayList<String>()

            for (slot in slots) {
                val context = requireContext()
                // The stored event token is passed as the time zone argument of formatTimeOfDay.
                // It is force-unwrapped, so a missing token throws.
                val eventTimeZone = _mainViewModel.getStoredEventToken()!!
                // The device's 12/24-hour setting decides how the start time is formatted.
                val is24HourFormat = DateFormat.is24HourFormat(context)

                // Both ends are converted to epoch milliseconds, so the duration below is a plain
                // difference.
                val startMillis = DateTime(slot.timeStart).millis
                val endMillis = DateTime(slot.timeEnd).millis

                val startFormattedTime = DateFormatter.formatTimeOfDay(
                    startMillis,
                    is24HourFormat,
                    eventTimeZone
                )

                // For example, a slot from 09:00 to 10:30 gives 5,400,000 ms. The Hours result is
                // formatted with hours and minutes, the Minutes result with minutes only.
                val durationDifference = endMillis - startMillis
                val durationText = when (val clockDuration = DateFormatter.toClockDuration(durationDifference)) {
                    is ClockDuration.Hours -> context.getString(R.string.time_duration_hours_and_minutes).format(clockDuration.hours, clockDuration.minutes)
                    is ClockDuration.Minutes -> context.getString(R.string.time_duration_minutes).format(clockDuration.minutes)
                }

                // Each entry shows the start time, then the duration on a second line.
                val finalizedTimeText = "$startFormattedTime\n$durationText"
                slotList.add(finalizedTimeText)
            }

            val timeAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, slotList)
            requireView().findViewById<MaterialAutoCompleteTextView>(R.id.booking_reservation_time_autocomplete).apply {
                setAdapter(timeAdapter)
                threshold = 0
                isEnabled = true
                // The text is cleared so that no earlier time stays selected once new slots
                // arrive.
                setText("")
            }
        }
    }

    /**
     * Restart the flow starting from the new day selection.
     */
    private fun onDayChanged(day: EventDayDomainModel) {
        getBookingViewModel().apply {
            // A new day restarts the chain from the top.
            selectedDay.value = Optional(day)

            // Assigning the current value again makes the LiveData dispatch it again, so its
            // observers recompute for the new day.
            daysLiveData.value = daysLiveData.value
            // These four responses are set to empty Optionals so their observers see cleared data
            // instead of data from the previous day.
            reservationResponse.value = Optional(null)
            profileUpdateResponse.value = Optional(null)
            profileResponse.value = Optional(null)
            reservationInfoResponse.value = Optional(null)
        }
    }
}
