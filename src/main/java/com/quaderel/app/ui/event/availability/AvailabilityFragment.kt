/*
 * Shows an editor of time-range bars for the selected day, styled with the event's colors, and
 * sends the ranges through UnavailabilityViewModel when the accept button is pressed. The first
 * access to the view model registers observers whose callbacks redraw the day strip, rebuild the
 * bars, navigate up or hand network events on. The rangeBars list mirrors the bar views in the
 * container, and collectAvailabilities reads it for sending, for day switches and for the copy
 * kept in viewModel.unavailabilityDays across onStop and onStart. Changing the day turns the old
 * day's bars into unavailability through the view model's use case before the new day applies.
 */
package com.quaderel.app.ui.event.availability

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.availability.model.Availability
import observer.BookingNavigationObserver
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import app.availability.AvailabilityRangeBar
import app.unavailability.UnavailabilityType
import app.unavailability.UnavailabilityViewModel
import com.quaderel.app.ui.widget.dayslayout.DaysLayout
import app.agenda5.EventDayDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import dateformat.toMillisRange as dayToMillisRange
import calendar.CalendarItem
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.MainViewModel
import app.util.NavigationHelper
import unavailability.AvailabilityToUnavailabilityParams
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

class AvailabilityFragment : Fragment() {

    /**
     * Maps view ids to views found in the current view tree; it is emptied in onDestroyView so a
     * recreated view never gets views from the old tree.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private lateinit var _eventTimezone: String
    private lateinit var _eventColors: EventColorsDomainModel
    /**
     * Holds the bars in the order they were added to the container, so collectAvailabilities
     * returns ranges in on-screen order.
     */
    private val rangeBars = mutableListOf<AvailabilityRangeBar>()

    /**
     * Being lazy, the four observers are registered only once, on first access, which in practice
     * is the viewModel read in onActivityCreated.
     */
    private val _availabilityViewModel: UnavailabilityViewModel by lazy {
        val model = ViewModelProviders.of(this, viewModelFactory)[UnavailabilityViewModel::class.java]
        with(model) {
            observe(unavailabilityEvents, { updateFragmentState(it) })
            observe(dayUnavailability, { onDaysUpdate(it) })
            observe(daysWithUnavailability, { onTimeRangesUpdate(it) })
            observe(loadingEvents, { updateNetworkState(it) })
        }
        model
    }

    private val _mainViewModel: MainViewModel by lazy {
        // Scoped to the activity, so this instance is shared with other fragments of the same
        // activity; activity!! throws if the fragment is detached.
        ViewModelProviders.of(activity!!, viewModelFactory)[MainViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection runs before super so viewModelFactory is set before anything can reach either
        // lazy view model.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_availability, container, false)

    @Suppress("LongMethod")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), viewModel.errorEvents)

        // The !! calls throw if no key or colors are stored, and Color.parseColor throws on a
        // malformed color string.
        _eventTimezone = viewModel.storageRepository.getEventKey()!!
        _eventColors = _mainViewModel.getEventColors()!!

        val color = Color.parseColor(_eventColors.mainColor)
        val textColor = Color.parseColor(_eventColors.mainTextColor)

        (findCachedView(R.id.availability_accept_button) as MaterialButton).apply {
            backgroundTintList = ColorStateList.valueOf(color)
            setTextColor(textColor)
        }

        (findCachedView(R.id.availability_add_new_range_button) as MaterialButton).apply {
            backgroundTintList = ColorStateList.valueOf(color)
            setTextColor(textColor)
            iconTint = ColorStateList.valueOf(textColor)
        }

        (findCachedView(R.id.availability_days_layout) as DaysLayout).apply {
            setupAdapter(_eventColors, this@AvailabilityFragment::onDayChanged)
        }

        (findCachedView(R.id.availability_accept_button) as MaterialButton).setOnClickListener {
            // The click sends nothing when getThemeColor returns null.
            viewModel.storageRepository.getThemeColor()?.let { viewModel.sendUnavailability(it, collectAvailabilities()) }
        }

        (findCachedView(R.id.availability_add_new_range_button) as MaterialButton).setOnClickListener {
            addRangeBar()
        }

        // When the view model survives a view recreation its LiveData already holds values, so
        // they are replayed into the new views instead of loading again.
        with(viewModel) {
            if (
                dayUnavailability.value == null ||
                daysWithUnavailability.value == null
            ) {
                // Nothing cached yet: load the unavailability and start observing the days
                storageRepository.getThemeColor()?.let { eventId -> loadUnavailability(eventId) }
            } else {
                onTimeRangesUpdate(daysWithUnavailability.value)
                dayUnavailability.value?.let {
                    (findCachedView(R.id.availability_days_layout) as DaysLayout).setDays(it)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        // Rebuilds the bars saved in onStop when the same view comes back to the foreground.
        if (view != null) viewModel.unavailabilityDays?.let { onTimeRangesUpdate(it) }
    }

    override fun onStop() {
        // The ranges are collected before the list is cleared; the views stay in the container
        // until onTimeRangesUpdate removes them.
        viewModel.unavailabilityDays = collectAvailabilities()
        rangeBars.clear()
        super.onStop()
    }

    val viewModel: UnavailabilityViewModel
        get() = _availabilityViewModel

    // Looks the view up once and keeps it until the fragment's view is destroyed
    fun findCachedView(viewId: Int): View? {
        var cachedView = viewCache[viewId]
        if (cachedView == null) {
            cachedView = view?.findViewById<View>(viewId) ?: return null
            viewCache[viewId] = cachedView
        }
        return cachedView
    }

    /**
     * Does nothing until dayLiveData has a day; the new bar starts covering the whole span that
     * dayToMillisRange gives for that day.
     */
    fun addRangeBar() {
        viewModel.dayLiveData.value?.let { currentDay ->
            val range = dayToMillisRange(currentDay, _eventTimezone)
            val rangeBar = AvailabilityRangeBar(context!!, _eventColors, _eventTimezone).apply {
                setAvailability(Availability(currentDay, range.first, range.second))
                // Bars added here always accept deletion, unlike the first bar built in
                // onTimeRangesUpdate.
                setOnDeleteClickListener(this@AvailabilityFragment::onRangeBarDeleted)
            }
            rangeBars.add(rangeBar)

            (findCachedView(R.id.availability_seek_bars_container_linear_layout) as LinearLayout)
                .addView(rangeBar)
        }
    }

    /**
     * Gives an empty list when no bars exist, for example right after onStop.
     */
    fun collectAvailabilities(): List<Availability> = rangeBars.map { it.getAvailability() }

    fun onTimeRangesUpdate(availabilities: List<Availability>?) {
        // A saved list in unavailabilityDays wins over the argument, so once onStop has run, later
        // updates redraw the saved ranges; if both are null the !! throws.
        val range = viewModel.unavailabilityDays ?: availabilities!!

        (findCachedView(R.id.availability_seek_bars_container_linear_layout) as LinearLayout).removeAllViews()
        rangeBars.clear()

        // With three ranges, index 0 gets a hidden delete button and no listener, while indexes 1
        // and 2 show the button and remove themselves when tapped.
        range.forEachIndexed { i, it ->

            val rangeBar = AvailabilityRangeBar(context!!, _eventColors, _eventTimezone)
            rangeBar.setAvailability(it)
            // The first range can't be deleted
            if (i == DEFAULT_INDEX)
                (rangeBar.findCachedView(R.id.availability_delete_button) as ImageView).hide()
            else {
                (rangeBar.findCachedView(R.id.availability_delete_button) as ImageView).show()
                rangeBar.setOnDeleteClickListener(this@AvailabilityFragment::onRangeBarDeleted)
            }
            rangeBars.add(rangeBar)

            (findCachedView(R.id.availability_seek_bars_container_linear_layout) as LinearLayout).addView(rangeBar)
        }
    }

    /**
     * Removing from both the list and the container keeps them in step, so a deleted range is not
     * sent.
     */
    private fun onRangeBarDeleted(rangeBar: AvailabilityRangeBar) {
        rangeBars.remove(rangeBar)
        (findCachedView(R.id.availability_seek_bars_container_linear_layout) as LinearLayout).removeView(rangeBar)
    }

    private fun onDaysUpdate(availabilities: List<CalendarItem>?) {
        availabilities?.let {
            (findCachedView(R.id.availability_days_layout) as DaysLayout).setDays(it)
        }
    }

    private fun updateFragmentState(state: AvailabilityUIModel?) {
        when (state) {
            // Only the Empty state acts, closing this screen; every other state, including null,
            // is ignored.
            UnavailabilityType.Empty -> NavigationHelper.navController(this).navigateUp()
            else -> {
            }
        }
    }

    private fun updateNetworkState(state: NetworkUIModel?) {
        when (state) {
            else -> {
                // A null state returns early; anything else is passed to handleEvent.
                handleEvent(state ?: return)
            }
        }
    }

    private fun onDayChanged(newDay: EventDayDomainModel) {
        with(viewModel) {
            // The bars are read before dayLiveData changes because they still show the old day's
            // ranges; the !! assumes a day was already selected.
            val currentAvailabilities = collectAvailabilities()
            val oldDay = dayLiveData.value!!
            dayLiveData.value = newDay

            // The old day's ranges are converted with the stored event key and saved under the old
            // day, while dayLiveData already points at newDay.
            updateUnavailability(oldDay,
                transformAvailabilityToUnavailabilityUseCase.transform(
                    AvailabilityToUnavailabilityParams(
                        currentAvailabilities, oldDay, storageRepository.getEventKey()!!
                    )
                )
            )
        }
    }

    companion object {
        /**
         * Index of the bar that onTimeRangesUpdate builds without a delete action.
         */
        private const val DEFAULT_INDEX = 0
    }
}
