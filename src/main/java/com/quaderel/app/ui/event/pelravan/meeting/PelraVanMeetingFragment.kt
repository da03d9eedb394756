/*
 * Drives a screen for creating, accepting or rescheduling a meeting with one person, through one
 * of two flows picked by the component's PelraVan UI state. Empty runs
 * PelraVanSemiMeetingViewModel: day, suggested slot, then a place spinner. Loading runs
 * PelraVanMeetingViewModel: day, a picked time or a suggestion, a duration, then a place grid.
 * Each view model is built lazily and subscribes to its LiveData only in its own state, pushing
 * days, slots, places and UI events back into the views. onAttach injects the factory before any
 * view model is read, onActivityCreated wires views and adapters, and onResume and onPause add and
 * remove a root-layout listener that drives the toolbar.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import app.agenda5.EventDay
import analytics.AnalyticsTracker
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.availability.TimeDurationRangeListener
import observer.BookingNavigationObserver
import app.pelravan.PelraVanTimeSlotDomainModel
import app.pelravan.PelraVanUiState
import callbacks.PhotoBoothOptionsPopup
import androidx.core.content.ContextCompat as ColorResolver
import com.quaderel.app.base.networkobserver.NetworkUIModel
import calendar.CalendarItem
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.jaygoo.widget.RangeSeekBar
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupInsetsListener
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.pelravan.TimeDurationRangeBar
import com.quaderel.app.ui.widget.dayslayout.DaysLayout
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.app.ui.widget.spinner.MeetingSpinner
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialEditText
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import dateformat.DateFormatter
import app.ui.common.PaddingItemDecoration
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.EventMainViewModel
import app.schedule2.PelraVanMeetingFragmentArgs
import app.schedule2.PelraVanMeetingViewModel
import app.schedule2.FocusOnLayoutListener
import app.schedule2.MeetingUiEvent
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.jalmeno.PlaceSlotAdapter
import app.jalmeno.TimeSlotAdapter
import app.jalmeno.TimeSlotItem
import spinner.PlaceSpinnerAdapter
import app.util.CommonUtils
import app.util.NavigationHelper
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

/**
 * Implements TimePickerDialog.OnTimeSetListener so the free-flow time picker reports back here.
 * Views are looked up again through requireView() at each use, so no view references are held
 * between calls.
 */
class PelraVanMeetingFragment : Fragment(),
    TimePickerDialog.OnTimeSetListener {

    /**
     * Set by FragmentInjector in onAttach. Every lazy view model below reads it, so it must be
     * injected before their first access.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val fragmentArgs by navArgs<PelraVanMeetingFragmentArgs>()
    /**
     * Resolved once from the navigation component. Almost every method checks its type: Empty
     * selects the semi flow, Loading selects the free flow, and any other state mostly falls
     * through to empty branches.
     */
    private val componentInfo by lazy {
        ComponentInfoModelMapper.getPelraVanComponentInfo(fragmentArgs.component)
    }

    /**
     * Scoped to this fragment. Observers are attached only when the state is Empty, so in other
     * states reading this property still creates the view model but leaves it unobserved. The
     * observers call requireView(), and the first read in this class happens in onActivityCreated,
     * after the view exists.
     */
    private val semiMeetingViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PelraVanSemiMeetingViewModel::class.java)
            .apply {
                if (componentInfo.type is PelraVanUiState.Empty) {
                    // The swipe spinner runs only while the value equals ShowLoading. Any other
                    // value stops it.
                    observe(loadingState) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.bm_meeting_swipe_container).isRefreshing = it == NetworkUIModel.ShowLoading
                    }
                    observe(validationEvents) {
                        handleUiEvent(it)
                    }
                    // sessionSuggestions feed the day strip, dayLabels the suggested-slot grid and
                    // dayTimezones the other-slot grid. Their contents are decided by the view
                    // model.
                    observe(sessionSuggestions) {
                        updateDays(it)
                    }
                    observe(dayLabels) {
                        updateSuggestedTimeSlots(it)
                    }
                    observe(dayTimezones) {
                        updateOtherTimeSlots(it)
                    }
                }
            }
    }

    /**
     * Free-flow counterpart, observed only when the state is Loading. Its loading state, days and
     * suggestions go through the same helpers as the semi flow. Its day title goes straight into
     * the placeholder, and its session list feeds the place grid.
     */
    private val freeMeetingViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(PelraVanMeetingViewModel::class.java)
            .apply {
                if (componentInfo.type is PelraVanUiState.Loading) {
                    observe(schedulerMain) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.bm_meeting_swipe_container).isRefreshing = it == NetworkUIModel.ShowLoading
                    }
                    observe(uiEvents) {
                        handleUiEvent(it)
                    }
                    observe(eventDays) {
                        updateDays(it)
                    }
                    observe(suggestions) {
                        updateSuggestedTimeSlots(it)
                    }
                    observe(selectedDayTitle) {
                        // The placeholder text follows the selected day's title even while the
                        // placeholder is hidden.
                        requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_meeting_placeholder).setText(it)
                    }
                    observe(session) {
                        // placesAdapter is created in the Loading setup of onActivityCreated, and
                        // only that state registers this observer.
                        placesAdapter.submitList(it)
                    }
                }
            }
    }

    /**
     * Scoped to the activity, so other fragments of MainActivity share it; activity!! limits reads
     * to while the fragment is attached. Its connectionStatus observer retries loading whenever
     * connectivity changes. It also supplies the event colors and storedEventToken, which this
     * class uses as a time-zone id.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java).apply {
            observe(connectionStatus) {
                onAvailabilityChanged(it)
            }
        }
    }

    /**
     * Copied from mainViewModel in onActivityCreated. Its color strings go through
     * Color.parseColor, which throws IllegalArgumentException on a malformed value.
     */
    private lateinit var eventColors: EventColorsDomainModel
    /**
     * storedEventToken, captured once in onActivityCreated and handed to both time-slot adapters.
     */
    private lateinit var eventTimezone: String

    /**
     * Both slot adapters share onTimeSlotSelected as their click callback, so a tap in either grid
     * follows the same path.
     */
    private lateinit var otherTimeSlotsAdapter: TimeSlotAdapter
    private lateinit var commonTimeSlotsAdapter: TimeSlotAdapter
    /**
     * placesAdapter is built only in the Loading setup and placesArrayAdapter only in the Empty
     * setup. Each is used only from its own flow.
     */
    private lateinit var placesAdapter: PlaceSlotAdapter
    private lateinit var placesArrayAdapter: PlaceSpinnerAdapter

    /**
     * Assigned in onResume and removed in onPause; the fragment lifecycle always runs onResume
     * before onPause.
     */
    private lateinit var onGlobalLayoutListener: PhotoBoothOptionsPopup

    /**
     * Resets the choices that depend on the day. Empty hides the place spinner and drops the
     * chosen slot and place. It then reassigns meetingSuggestions to its own value, which makes
     * LiveData notify observers again so they recompute for the new day.
     */
    private fun onDaySelected(day: EventDay) {
        when (componentInfo.type) {
            is PelraVanUiState.Empty -> {
                requireView().findViewById<MeetingSpinner>(R.id.bm_meeting_place_spinner).hide()
                with(semiMeetingViewModel) {
                    selectedSuggestion = null
                    placeTag = null
                    selectedDay.value = day
                    meetingSuggestions.value = meetingSuggestions.value
                }
            }
            is PelraVanUiState.Loading -> {
                with (freeMeetingViewModel) {
                    // Acts only when the tapped day's id differs from the current one, so tapping
                    // the selected day again keeps the user's choices.
                    if (selectedDay.value?.id != day.id) {
                        placeTag = null
                        selectedDay.value = day
                        sessionSource.value = null
                        suggestions.value = emptyList()
                        // Carries the picked clock time over to the new day. For example, a 14:30
                        // choice is passed again as setSelectedTime(14, 30).
                        selectedDateTime?.let {
                            setSelectedTime(it.hourOfDay, it.minuteOfHour)
                        }
                        // Reassigning the same value re-notifies observers, so anything derived
                        // from the day list recomputes with the new selection.
                        eventDaysSource.value = eventDaysSource.value
                        // Fresh suggestions are fetched after the old list was emptied above, so
                        // stale slots from the previous day are not shown meanwhile.
                        requestSuggestions()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Fills the day strip, with null treated as an empty list, then switches between content and
     * placeholder.
     */
    private fun updateDays(days: List<CalendarItem>?) {
        requireView().findViewById<DaysLayout>(R.id.bm_meeting_days_layout).setDays(days ?: emptyList())

        // With no days the placeholder text depends on the flow. Other states keep the current
        // text but still show the placeholder.
        if (days.isNullOrEmpty()) {
            when (componentInfo.type) {
                is PelraVanUiState.Empty ->
                    requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_meeting_placeholder).setText(getString(R.string.business_matching_semi_empty_suggestions_placeholder))
                is PelraVanUiState.Loading ->
                    requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_meeting_placeholder).setText(getString(R.string.business_matching_free_empty_dates_placeholder))
                else -> {}
            }
            showEmptyPlaceholder()
        } else {
            showContent()
        }
    }

    /**
     * Placeholder and content are shown one at a time. The send button goes with the content, so
     * nothing can be sent while no days exist.
     */
    private fun showEmptyPlaceholder() {
        requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_meeting_placeholder).show()
        requireView().findViewById<NestedScrollView>(R.id.bm_meeting_nested_scroll_view).hide()
        requireView().findViewById<MaterialButton>(R.id.bm_meeting_send_button).hide()
    }

    private fun showContent() {
        requireView().findViewById<NestedScrollView>(R.id.bm_meeting_nested_scroll_view).show()
        requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_meeting_placeholder).hide()
        requireView().findViewById<MaterialButton>(R.id.bm_meeting_send_button).show()
    }

    /**
     * Stores the tapped place in the active view model. In the free flow, sessionSource is
     * reassigned to itself so that data derived from it is recomputed with the new place tag.
     */
    private fun onPlaceTagSelected(placeTag: PelraVanPlaceTagDomainModel) {
        when (componentInfo.type) {
            is PelraVanUiState.Empty -> {
                semiMeetingViewModel.placeTag = placeTag
            }
            is PelraVanUiState.Loading -> {
                with (freeMeetingViewModel) {
                    this.placeTag = placeTag
                    sessionSource.value = sessionSource.value
                }
            }
            else -> {}
        }
    }

    /**
     * Makes the tapped slot the current choice. Empty clears the place and re-emits selectedDay so
     * day-based data refreshes. It then empties the spinner and refills it with this slot's places
     * only. Every other state takes the free-flow branch.
     */
    private fun onTimeSlotSelected( timeSlot: PelraVanTimeSlotDomainModel) {
        if (componentInfo.type is PelraVanUiState.Empty) {
            with(semiMeetingViewModel) {
                placeTag = null
                selectedSuggestion = timeSlot
                selectedDay.value = selectedDay.value
            }
            val meetingSpinner = requireView().findViewById<MeetingSpinner>(R.id.bm_meeting_place_spinner)
            placesArrayAdapter.clear()
            meetingSpinner.populatePlaces(timeSlot.places)
            meetingSpinner.show()
        } else {
            with (freeMeetingViewModel) {
                // Runs only when suggestions hold a list. The slot's length becomes the duration;
                // a 10:00–10:30 slot gives 1,800,000 ms. The list is rebuilt so only items equal
                // to this slot are marked selected and all others unselected.
                suggestions.value?.let { timeSlots ->
                    startTimestamp = timeSlot.startTimestamp
                    duration = timeSlot.endTimestamp - timeSlot.startTimestamp
                    suggestions.value =
                        timeSlots.map { if (it.timeSlot == timeSlot) TimeSlotItem.TimeSlotSelected(it.timeSlot) else TimeSlotItem.TimeSlotUnselected(it.timeSlot) }.toList()
                    // The place tag is cleared before the slot becomes the session source, so no
                    // place from an earlier slot stays selected.
                    placeTag = null
                    sessionSource.value = timeSlot
                }
            }
            // Mirrors the slot on the manual controls: the time button shows its start in the
            // event zone and the duration bar shows its length. These lines run even when
            // suggestions is null.
            requireView().findViewById<MaterialButton>(R.id.bm_meeting_free_time_picker_button).text = DateFormatter.formatTimeOfDay(timeSlot.startTimestamp, DateFormat.is24HourFormat(requireContext()), mainViewModel.storedEventToken!!)
            requireView().findViewById<TimeDurationRangeBar>(R.id.bm_meeting_free_time_duration_range_bar).timeDurationInMilliseconds = timeSlot.endTimestamp - timeSlot.startTimestamp
        }
    }

    /**
     * Turns view-model events into navigation, snackbars and view changes. Cancel and
     * MissingPlaceError end in the same place snackbar.
     */
    private fun handleUiEvent(event: MeetingUiEvent) {
        when (event) {
            is MeetingUiEvent.Success -> {
                // After success, a screen opened from the person chooser pops back to
                // pelraVanFragment and keeps it, since inclusive is false. Any other origin goes
                // back one step.
                if (fragmentArgs.navigationOrigin == PelraVanMeetingNavigationOrigin.PelraVanChoosePerson) {
                    NavigationHelper.navController(this).popBackStack(R.id.pelraVanFragment, false)
                } else {
                    NavigationHelper.navController(this).navigateUp()
                }
            }
            is MeetingUiEvent.Refresh -> {
                // A Refresh event is shown as the time-slot validation error.
                showSnackbar(getString(R.string.business_matching_meeting_validation_time_slot_error), R.color.snackbar_red_background_color)
            }
            is MeetingUiEvent.Cancel -> {
                showSelectPlaceError()
            }
            is MeetingUiEvent.CustomPlaceEditTextVisibilityUpdate -> {
                with(requireView().findViewById<MaterialEditText>(R.id.bm_meeting_free_custom_place_edit_text)) {
                    if (event.isVisible) {
                        // The listener is added before show(), so it is already registered for the
                        // layout pass that the visibility change triggers.
                        viewTreeObserver.addOnGlobalLayoutListener(
                            FocusOnLayoutListener(this)
                        )
                        show()
                    }
                    else {
                        hide()
                        // Clearing on hide means the send button, which reads this field, gets an
                        // empty place instead of text the user can no longer see.
                        setText("")
                    }
                }
            }
            is MeetingUiEvent.TimePickerButtonTextUpdate -> {
                requireView().findViewById<MaterialButton>(R.id.bm_meeting_free_time_picker_button).text = event.text
            }
            is MeetingUiEvent.MissingTimeError -> {
                showSnackbar(getString(R.string.business_matching_free_time_error), R.color.snackbar_red_background_color)
            }
            is MeetingUiEvent.MissingPlaceError -> {
                showSelectPlaceError()
            }
        }
    }

    /**
     * Submits the slots to the suggested grid and shows content when any exist. It never switches
     * to the placeholder itself; updateDays does that.
     */
    private fun updateSuggestedTimeSlots(timeSlots: List<TimeSlotItem>?) {
        commonTimeSlotsAdapter.submitList(timeSlots)
        if (!timeSlots.isNullOrEmpty()) {
            showContent()
        }

        when (componentInfo.type) {
            is PelraVanUiState.Empty -> {
                // In the semi flow, title and grid are visible whenever at least one slot exists.
                if (timeSlots.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.bm_meeting_suggested_title_text_view).hide()
                    requireView().findViewById<RecyclerView>(R.id.bm_meeting_suggested_time_slots_recycler_view).hide()
                } else {
                    requireView().findViewById<TextView>(R.id.bm_meeting_suggested_title_text_view).show()
                    requireView().findViewById<RecyclerView>(R.id.bm_meeting_suggested_time_slots_recycler_view).show()
                }
            }
            is PelraVanUiState.Loading -> {
                // In the free flow they appear only with more than one slot: size 1 hides them and
                // size 2 shows them. The list must be non-null here, or !! throws.
                if (timeSlots!!.size > 1) {
                    requireView().findViewById<TextView>(R.id.bm_meeting_suggested_title_text_view).show()
                    requireView().findViewById<RecyclerView>(R.id.bm_meeting_suggested_time_slots_recycler_view).show()
                } else {
                    requireView().findViewById<TextView>(R.id.bm_meeting_suggested_title_text_view).hide()
                    requireView().findViewById<RecyclerView>(R.id.bm_meeting_suggested_time_slots_recycler_view).hide()
                }
            }
            else -> {}
        }
    }

    /**
     * Submits to the other-slots grid. A null or empty list hides the button, title and grid
     * together.
     */
    private fun updateOtherTimeSlots(timeSlots: List<TimeSlotItem>?) {
        otherTimeSlotsAdapter.submitList(timeSlots)

        if (timeSlots.isNullOrEmpty()) {
            requireView().findViewById<MaterialButton>(R.id.bm_meeting_other_time_slots_button).hide()
            requireView().findViewById<TextView>(R.id.bm_meeting_other_title_text_view).hide()
            requireView().findViewById<RecyclerView>(R.id.bm_meeting_other_time_slots_recycler_view).hide()
        } else {
            // The expand button is offered only while the grid is collapsed, so it does not come
            // back once the list has been opened.
            if (requireView().findViewById<RecyclerView>(R.id.bm_meeting_other_time_slots_recycler_view).visibility != View.VISIBLE) {
                requireView().findViewById<MaterialButton>(R.id.bm_meeting_other_time_slots_button).show()
            }
            // A selected item opens the grid on its own, so the current choice is never hidden
            // behind the button.
            if (timeSlots.any { it is TimeSlotItem.TimeSlotSelected }) {
                requireView().findViewById<MaterialButton>(R.id.bm_meeting_other_time_slots_button).hide()
                requireView().findViewById<RecyclerView>(R.id.bm_meeting_other_time_slots_recycler_view).show()
                requireView().findViewById<TextView>(R.id.bm_meeting_other_title_text_view).show()
            }
        }
    }

    /**
     * Starts loading once connectivity is known and the flow has nothing loaded yet. true loads,
     * false shows the placeholder, and null does nothing. After data arrives, repeated calls from
     * onResume and the connection observer do not reload.
     */
    private fun onAvailabilityChanged(data: Boolean?) {
        val isEmptyState = componentInfo.type is PelraVanUiState.Empty
        // The state is checked first, so the semi view model is read only in the Empty state.
        if (isEmptyState && (semiMeetingViewModel.dayLabels.value.isNullOrEmpty())) {
            if (data == true) {
                semiMeetingViewModel.loadSuggestions(fragmentArgs.person.id)
            } else if (data == false) {
                showEmptyPlaceholder()
            }
        }

        val isLoadingState = componentInfo.type is PelraVanUiState.Loading
        if (isLoadingState && (freeMeetingViewModel.session.value.isNullOrEmpty())) {
            if (data == true) {
                with(freeMeetingViewModel) {
                    // If sessions were loaded before, only suggestions are fetched again;
                    // otherwise the full session load restarts.
                    if (isSessionsLoaded.get()) {
                        requestSuggestions()
                    } else {
                        loadMeetingSessions()
                    }
                }
            } else if (data == false) {
                showEmptyPlaceholder()
            }
        }
    }

    private fun showSelectPlaceError() {
        showSnackbar(getString(R.string.business_matching_select_place), R.color.snackbar_red_background_color)
    }

    /**
     * Wires the screen once the view exists. The first reads of the lazy view models create them
     * and their observers here. eventColors and eventTimezone are read before the adapters that
     * take them are built.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val loadingOverlay = AnimatedLoadingOverlay(
            this
        )
        // Ties the loading overlay to the active flow: the semi view model's errorState for Empty,
        // and the free view model's schedulerMain for every other state.
        BookingNavigationObserver(
            this,
            loadingOverlay,
            if (componentInfo.type is PelraVanUiState.Empty) semiMeetingViewModel.errorState else freeMeetingViewModel.schedulerMain
        )

        setupInsetsListener(requireView().findViewById<CoordinatorLayout>(R.id.bm_meeting_root_layout))

        // Throws if the main view model holds no value yet. S passes the same value to
        // DateTimeZone.forID.
        eventTimezone = mainViewModel.storedEventToken!!


        when (componentInfo.type) {
            is PelraVanUiState.Empty -> {
                // Only the component is set here; the semi flow's first load is started by
                // onAvailabilityChanged.
                semiMeetingViewModel.component = fragmentArgs.component
            }
            is PelraVanUiState.Loading -> {
                val component = fragmentArgs.component
                val toUserId = fragmentArgs.person.id
                with(freeMeetingViewModel) {
                    // Event days are requested only once per view model
                    if (eventDaysSource.value == null) {
                        this.component = component
                        this.toUserId = toUserId
                        loadMeetingSessions()
                    }
                }
            }
            else -> {}
        }

        eventColors = mainViewModel.eventColors!!
        // Both parsed colors tint the inputs and buttons below. The seek bar parses mainColor
        // again from the same string.
        val mainColor = Color.parseColor(eventColors.mainColor)
        val mainTextColor = Color.parseColor(eventColors.mainTextColor)

        val messageEditText = requireView().findViewById<MaterialEditText>(R.id.bm_meeting_message_edit_text)
        messageEditText.setPrimaryColor(mainColor)
        requireView().findViewById<MaterialEditText>(R.id.bm_meeting_free_custom_place_edit_text).setPrimaryColor(mainColor)

        requireView().findViewById<MaterialButton>(R.id.bm_meeting_send_button).apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
        }
        requireView().findViewById<MaterialButton>(R.id.bm_meeting_free_time_picker_button).apply {
            strokeColor = ColorStateList.valueOf(mainColor)
            setTextColor(mainColor)
        }

        requireView().findViewById<PersonView>(R.id.bm_meeting_person_view).apply {
            bind(fragmentArgs.person, false)
        }

        when (componentInfo.type) {
            is PelraVanUiState.Empty -> {
                // Day taps go to onDaySelected. Days the view model already holds are set at once,
                // so a recreated view does not wait for a new emission.
                requireView().findViewById<DaysLayout>(R.id.bm_meeting_days_layout).apply {
                    setupAdapter(eventColors) {
                        onDaySelected(it)
                    }
                    semiMeetingViewModel.sessionSuggestions.value?.let {
                        setDays(it)
                    }
                }

                // The spinner gets a fresh adapter each time the view is built. If a slot was
                // chosen before the view was recreated, its places are restored and the spinner
                // shown.
                requireView().findViewById<MeetingSpinner>(R.id.bm_meeting_place_spinner).apply {
                    setEventColors(this@PelraVanMeetingFragment.eventColors)
                    setTitle(R.string.business_matching_place_for_meeting)
                    placesArrayAdapter = PlaceSpinnerAdapter(context)
                    setAdapter(placesArrayAdapter)
                    semiMeetingViewModel.selectedSuggestion?.let {
                        populatePlaces(
                            it.places
                        )
                        show()
                    }
                    onItemSelectedListener = { place ->
                        // The spinner reports the chosen place, or null for its placeholder.
                        semiMeetingViewModel.placeTag = place
                    }

                }

                // Toolbar title, description and button label follow the fragment type. Accept
                // hides the message and description texts, because createMeetingAccept takes only
                // the person and meeting ids.
                when (val type = fragmentArgs.type) {
                    is PelraVanMeetingFragmentType.Create -> {
                        setToolbarTitle(getString(R.string.business_matching_new_meeting_title))
                        requireView().findViewById<TextView>(R.id.bm_meeting_time_description_text_view).text = getString(R.string.business_matching_propose_time)
                    }
                    is PelraVanMeetingFragmentType.Accept -> {
                        setToolbarTitle(getString(R.string.business_matching_accept_invitation_title))
                        requireView().findViewById<MaterialEditText>(R.id.bm_meeting_message_edit_text).hide()
                        requireView().findViewById<TextView>(R.id.bm_meeting_additional_details_text_view).hide()
                        requireView().findViewById<TextView>(R.id.bm_meeting_time_description_text_view).hide()
                        requireView().findViewById<TextView>(R.id.bm_meeting_time_place_text_view).hide()
                        requireView().findViewById<MaterialButton>(R.id.bm_meeting_send_button).setText(getString(R.string.session_reminder_apply))
                    }
                    is PelraVanMeetingFragmentType.Reschedule -> {
                        setToolbarTitle(getString(R.string.business_matching_reschedule_invitation_title))
                        // Reschedule pre-fills the message from the existing meeting and puts the
                        // person's first and last name into the info text.
                        val additionalDetails = type.meeting.message
                        requireView().findViewById<MaterialEditText>(R.id.bm_meeting_message_edit_text).setText(additionalDetails)
                        requireView().findViewById<TextView>(R.id.bm_meeting_time_description_text_view).text =
                            String.format(getString(R.string.business_matching_reschedule_info), fragmentArgs.person.firstName + " " + fragmentArgs.person.lastName)
                        requireView().findViewById<MaterialButton>(R.id.bm_meeting_send_button).setText(getString(R.string.business_matching_reschedule_uppercase))
                    }
                }
            }
            is PelraVanUiState.Loading -> {
                // Only the free flow turns on the time picker button and the duration controls.
                requireView().findViewById<MaterialButton>(R.id.bm_meeting_free_time_picker_button).show()
                requireView().findViewById<TimeDurationRangeBar>(R.id.bm_meeting_free_time_duration_range_bar).show()
                requireView().findViewById<TextView>(R.id.bm_meeting_free_time_duration_title_text_view).show()

                requireView().findViewById<DaysLayout>(R.id.bm_meeting_days_layout).apply {
                    setupAdapter(eventColors) {
                        onDaySelected(it)
                    }
                    freeMeetingViewModel.eventDays.value?.let {
                        setDays(it)
                    }
                }

                // Duration range bar
                val durationRangeBar = requireView().findViewById<TimeDurationRangeBar>(R.id.bm_meeting_free_time_duration_range_bar)
                durationRangeBar.apply {
                    // The range bar's delete button is hidden; this screen edits only the
                    // duration.
                    findViewById<ImageView>(R.id.availability_delete_button).hide()

                    val colors = eventColors
                    findViewById<RangeSeekBar>(R.id.availability_range_bar).apply {
                        setSeekBarMode(1)
                        setSteps(71)
                        h(5f, 360f, 0f)
                        setStepsColor(ColorResolver.getColor(context, R.color.transparent))
                        setStepsHeight(CommonUtils.dpToPx(1))
                        setStepsWidth(CommonUtils.dpToPx(1))
                        setStepsAutoBonding(true)
                        setTickMarkMode(0)
                        val mainColor = Color.parseColor(colors.mainColor)
                        setProgressColor(mainColor)
                        leftSeekBar.run {
                            indicatorType = 3
                            indicatorPaddingLeft = CommonUtils.dpToPx(8)
                            indicatorPaddingRight = CommonUtils.dpToPx(8)
                            indicatorPaddingTop = CommonUtils.dpToPx(8)
                            indicatorPaddingBottom = CommonUtils.dpToPx(8)
                            indicatorWidth = CommonUtils.dpToPx(40)
                            indicatorHeight = CommonUtils.dpToPx(20)
                            indicatorColor = mainColor
                            textColor = ColorResolver.getColor(context, R.color.background)
                            indicatorTextFormat =
                                context.getString(R.string.time_duration_minutes).format(5)
                        }
                        // The listener receives both the seek bar and the wrapper, so range
                        // changes reach durationRangeBar.
                        setOnRangeChangedListener(TimeDurationRangeListener(this, durationRangeBar))
                    }
                }
                requireView().findViewById<TimeDurationRangeBar>(R.id.bm_meeting_free_time_duration_range_bar).apply {
                    // Every duration change goes to the view model. The current value is then
                    // copied once, so a duration exists even if the bar is never moved.
                    setOnDurationUpdateListener {
                        freeMeetingViewModel.duration = it
                    }
                    freeMeetingViewModel.duration = timeDurationInMilliseconds
                }
                // !Duration range bar

                requireView().findViewById<RecyclerView>(R.id.bm_meeting_places_recycler_view).apply {
                    // Place grid of three columns. Taps go to onPlaceTagSelected, and its items
                    // come from the session observer.
                    placesAdapter = PlaceSlotAdapter(eventColors) { place ->
                        onPlaceTagSelected(place)
                    }
                    adapter = placesAdapter
                    layoutManager = GridLayoutManager(context, 3)
                    addItemDecoration(
                        PaddingItemDecoration(CommonUtils.dpToPx(16), CommonUtils.dpToPx(5),
                            CommonUtils.dpToPx(5)
                        )
                    )
                    itemAnimator = DefaultItemAnimator()
                }

                // Every free-flow type adds the custom place info text to its description. Accept
                // also hides the message field, as the semi flow does.
                when (val type = fragmentArgs.type) {
                    is PelraVanMeetingFragmentType.Create -> {
                        setToolbarTitle(getString(R.string.business_matching_new_meeting_title))
                        requireView().findViewById<TextView>(R.id.bm_meeting_time_description_text_view).text =
                            getString(R.string.business_matching_free_custom_place_info) + " " + getString(
                                R.string.business_matching_propose_time
                            )
                    }
                    is PelraVanMeetingFragmentType.Accept -> {
                        setToolbarTitle(getString(R.string.business_matching_accept_invitation_title))
                        requireView().findViewById<TextView>(R.id.bm_meeting_time_description_text_view).text =
                            getString(R.string.business_matching_free_custom_place_info)
                        requireView().findViewById<MaterialButton>(R.id.bm_meeting_send_button).setText(getString(R.string.session_reminder_apply))
                        requireView().findViewById<MaterialEditText>(R.id.bm_meeting_message_edit_text).hide()
                    }
                    is PelraVanMeetingFragmentType.Reschedule -> {
                        setToolbarTitle(getString(R.string.business_matching_reschedule_invitation_title))
                        requireView().findViewById<TextView>(R.id.bm_meeting_time_description_text_view).text =
                            String.format(getString(R.string.business_matching_reschedule_info), fragmentArgs.person.firstName + " " + fragmentArgs.person.lastName) + " " + getString(R.string.business_matching_free_custom_place_info)
                        requireView().findViewById<MaterialEditText>(R.id.bm_meeting_message_edit_text).setText(type.meeting.message)
                        requireView().findViewById<MaterialButton>(R.id.bm_meeting_send_button).setText(getString(R.string.business_matching_reschedule_uppercase))
                    }
                }
            }
            else -> {}
        }

        // Tapping the person opens their profile with the same component and person.
        requireView().findViewById<PersonView>(R.id.bm_meeting_person_view).apply {
            setOnViewClickListener {
                NavigationHelper.navController(this@PelraVanMeetingFragment)
                    .navigate(
                        PelraVanMeetingFragmentDirections.actionPelraVanMeetingFragmentToProfileFragment(
                            fragmentArgs.component,
                            fragmentArgs.person
                        )
                    )
            }
        }

        // The picker opens at 9:00 and follows the device's 12- or 24-hour setting. Its result
        // arrives in onTimeSet.
        requireView().findViewById<MaterialButton>(R.id.bm_meeting_free_time_picker_button).setOnClickListener {
            val timePickerInstance = TimePickerDialog.newInstance(
                this,
                9,
                0,
                DateFormat.is24HourFormat(context)
            )
            timePickerInstance.apply {
                setOnTimeSetListener(this@PelraVanMeetingFragment)
                setAccentColor(eventColors.mainColor)
            }

            // Shown through the parent fragment manager without a tag.
            timePickerInstance.show(parentFragmentManager, null)
        }

        // Opens the other-slots grid by hand; updateOtherTimeSlots does the same when an item in
        // it is selected.
        requireView().findViewById<MaterialButton>(R.id.bm_meeting_other_time_slots_button).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.bm_meeting_other_time_slots_recycler_view).show()
            requireView().findViewById<TextView>(R.id.bm_meeting_other_title_text_view).show()
            requireView().findViewById<MaterialButton>(R.id.bm_meeting_other_time_slots_button).hide()
        }

        // Sends the form through the active flow, and the result comes back as a MeetingUiEvent.
        // Message and custom place are read from the fields, giving null when a field has no text.
        requireView().findViewById<MaterialButton>(R.id.bm_meeting_send_button).setOnClickListener {
            when (componentInfo.type) {
                is PelraVanUiState.Empty -> {
                    when(fragmentArgs.type) {
                        is PelraVanMeetingFragmentType.Create -> {
                            semiMeetingViewModel.createMeetingRequest(
                                fragmentArgs.person.id,
                                fragmentArgs.person.firstName,
                                fragmentArgs.person.lastName,
                                fragmentArgs.person.company,
                                requireView().findViewById<MaterialEditText>(R.id.bm_meeting_message_edit_text).text?.toString()
                            )
                        }
                        is PelraVanMeetingFragmentType.Accept -> {
                            // The semi flow's accept needs only the person id and the meeting id.
                            semiMeetingViewModel.createMeetingAccept(fragmentArgs.person.id, (fragmentArgs.type as PelraVanMeetingFragmentType.Accept).meeting.id)
                        }
                        is PelraVanMeetingFragmentType.Reschedule -> {
                            semiMeetingViewModel.createMeetingReschedule(fragmentArgs.person.id, fragmentArgs.person.firstName, fragmentArgs.person.lastName, fragmentArgs.person.company, requireView().findViewById<MaterialEditText>(R.id.bm_meeting_message_edit_text).text?.toString(), (fragmentArgs.type as PelraVanMeetingFragmentType.Reschedule).meeting.id)
                        }
                    }
                }
                is PelraVanUiState.Loading -> {
                    when (val type = fragmentArgs.type) {
                        is PelraVanMeetingFragmentType.Create -> {
                            freeMeetingViewModel.createMeeting(fragmentArgs.person.id, fragmentArgs.person.firstName, fragmentArgs.person.lastName, fragmentArgs.person.company, requireView().findViewById<MaterialEditText>(R.id.bm_meeting_message_edit_text).text?.toString(), requireView().findViewById<MaterialEditText>(R.id.bm_meeting_free_custom_place_edit_text).text?.toString())
                        }
                        is PelraVanMeetingFragmentType.Reschedule -> {
                            freeMeetingViewModel.createMeetingReschedule(fragmentArgs.person.id, fragmentArgs.person.firstName, fragmentArgs.person.lastName, fragmentArgs.person.company, requireView().findViewById<MaterialEditText>(R.id.bm_meeting_message_edit_text).text?.toString(), requireView().findViewById<MaterialEditText>(R.id.bm_meeting_free_custom_place_edit_text).text?.toString(), type.meeting.id)
                        }
                        is PelraVanMeetingFragmentType.Accept -> {
                            // The free flow's accept passes timeSlot as null along with the form
                            // text and the meeting id.
                            freeMeetingViewModel.acceptMeeting(fragmentArgs.person.id, fragmentArgs.person.firstName, fragmentArgs.person.lastName, fragmentArgs.person.company, requireView().findViewById<MaterialEditText>(R.id.bm_meeting_message_edit_text).text?.toString(), requireView().findViewById<MaterialEditText>(R.id.bm_meeting_free_custom_place_edit_text).text?.toString(), timeSlot = null, type.meeting.id)
                        }
                    }
                }
                else -> {}
            }
        }

        // Pull-to-refresh restarts the flow's main load. The loading-state observers stop the
        // spinner when loading ends.
        requireView().findViewById<SwipeRefreshLayout>(R.id.bm_meeting_swipe_container).setOnRefreshListener {
            when (componentInfo.type) {
                is PelraVanUiState.Empty -> {
                    semiMeetingViewModel.loadSuggestions(fragmentArgs.person.id)
                }
                is PelraVanUiState.Loading -> {
                    freeMeetingViewModel.loadMeetingSessions()
                }
                else -> {}
            }
        }

        // Built after eventColors and eventTimezone are set. Both grids share onTimeSlotSelected.
        otherTimeSlotsAdapter = TimeSlotAdapter(eventColors, eventTimezone) { timeSlot ->
            onTimeSlotSelected(timeSlot)
        }
        commonTimeSlotsAdapter = TimeSlotAdapter(eventColors, eventTimezone) { timeSlot ->
            onTimeSlotSelected(timeSlot)
        }

        // Replays values the semi view model already holds into the new adapters. These reads
        // happen in every state, so in the Loading flow they create the semi view model without
        // observers.
        semiMeetingViewModel.dayLabels.value?.let {
            updateSuggestedTimeSlots(it)
        }
        semiMeetingViewModel.dayTimezones.value?.let {
            updateOtherTimeSlots(it)
        }

        // Both slot grids use three columns with the same padding decoration and default animator.
        requireView().findViewById<RecyclerView>(R.id.bm_meeting_suggested_time_slots_recycler_view).apply {
            adapter = commonTimeSlotsAdapter
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(
                PaddingItemDecoration(CommonUtils.dpToPx(16), CommonUtils.dpToPx(5),
                    CommonUtils.dpToPx(5)
                )
            )
            itemAnimator = DefaultItemAnimator()
        }

        requireView().findViewById<RecyclerView>(R.id.bm_meeting_other_time_slots_recycler_view).apply {
            adapter = otherTimeSlotsAdapter
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(
                PaddingItemDecoration(CommonUtils.dpToPx(16), CommonUtils.dpToPx(5),
                    CommonUtils.dpToPx(5)
                )
            )
            itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * Delegates to S and ignores the seconds value.
     */
    override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, second: Int) = S(hourOfDay, minute)

    /**
     * Builds the current date-time in the event zone with the picked hour and minute; seconds and
     * milliseconds come from now. It stores the time in the free view model, shows it on the
     * button and requests new suggestions. Picking 14:05 calls setSelectedTime(14, 5) and labels
     * the button 14:05 in the device's clock style.
     */
    fun S(hourOfDay: Int, minute: Int) {
        val timezone = mainViewModel.storedEventToken!!
        val time = DateTime().withZone(DateTimeZone.forID(timezone))
            .withHourOfDay(hourOfDay)
            .withMinuteOfHour(minute)

        freeMeetingViewModel.setSelectedTime(hourOfDay, minute)
        requireView().findViewById<MaterialButton>(R.id.bm_meeting_free_time_picker_button).text = DateFormatter.formatTimeOfDay(time.millis, DateFormat.is24HourFormat(requireContext()), timezone)
        freeMeetingViewModel.requestSuggestions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the container only supplies layout parameters.
        val view = inflater.inflate(R.layout.fragment_business_matching_meeting, container, false)
        return view
    }

    /**
     * Injection runs before super.onAttach and before anything reads a lazy view model. Analytics
     * get the meeting id for Accept and Reschedule and null for Create. The screen-time timer
     * starts with this fragment.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        val id = when (val type = fragmentArgs.type) {
            is PelraVanMeetingFragmentType.Accept -> type.meeting.id
            is PelraVanMeetingFragmentType.Reschedule -> type.meeting.id
            is PelraVanMeetingFragmentType.Create -> null
        }
        ScreenOnTimeTimer(
            ViewTag.PelraVanMeetingViewTag,
            fragmentArgs.component.id,
            id?.toString()
        ).start(this)
        AnalyticsTracker.trackView(
            ViewTag.PelraVanMeetingViewTag,
            fragmentArgs.component.id,
            id?.toString()
        )
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Removes the listener added in onResume from the activity root, so each resume and pause pair
     * adds and removes exactly one, then hides the keyboard.
     */
    override fun onPause() {
        val mainActivity = activity as MainActivity
        mainActivity.findViewById<CoordinatorLayout>(R.id.main_root_view).viewTreeObserver.removeOnGlobalLayoutListener(
            onGlobalLayoutListener
        )
        hideFragmentKeyboard()
        super.onPause()
    }

    /**
     * Re-runs the availability check with the current connection status, so coming back to the
     * screen retries a load that could not start offline.
     */
    override fun onResume() {
        super.onResume()
        onAvailabilityChanged(mainViewModel.connectionStatus.value)
        val toolbarLayout =
            requireView().findViewById<CollapsingToolbarLayout>(R.id.bm_meeting_collapsing_toolbar_layout)
        (toolbarLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
        val mainActivity = activity as MainActivity
        val rootView = mainActivity.findViewById<CoordinatorLayout>(R.id.main_root_view)
        // When the listener reports true, the toolbar gets the scroll and enter-always flags and
        // collapses with animation. When it reports false, the flags are cleared and the toolbar
        // expands. layoutParams is reassigned so the new flags take effect.
        onGlobalLayoutListener = PhotoBoothOptionsPopup(rootView) {
            if (it) {
                with(requireView().findViewById<CollapsingToolbarLayout>(R.id.bm_meeting_collapsing_toolbar_layout)) {
                    val params = layoutParams as AppBarLayout.LayoutParams
                    params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                    layoutParams = params
                }
                requireView().findViewById<AppBarLayout>(R.id.bm_meeting_app_bar_layout).setExpanded(
                    false,
                    true
                )
            } else {
                with(requireView().findViewById<CollapsingToolbarLayout>(R.id.bm_meeting_collapsing_toolbar_layout)) {
                    val params = layoutParams as AppBarLayout.LayoutParams
                    params.scrollFlags = 0
                    layoutParams = params
                }
                requireView().findViewById<AppBarLayout>(R.id.bm_meeting_app_bar_layout)
                    .setExpanded(true, true)
            }
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    companion object {
        const val defaultIndex = 0
    }
}
