/*
 * Shows an event's agenda as a fragment: a spinner of agenda components, a row of days, a list of
 * sessions, and optional top and bottom banners, all coloured from the event's colours. Data
 * reaches the views through LiveData observers that are registered when the lazy view models are
 * first accessed. User actions such as picking a component, a day or a filter are written back
 * into the fragment-scoped view model. That view model then loads new data, which returns through
 * the same observers. The fragment also reloads the selected component when the app returns to the
 * foreground, and when a component-update push message matches it.
 */
package com.quaderel.app.ui.event.agenda.generalschedule

import app.agenda5.AgendaItem
import app.agenda5.AgendaSessionModel
import app.agenda5.EventDayDomainModel
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.n_2
import appbar.AppBarElevationOffsetListener
import bannerdomain.BannerDomainModel
import app.ui.header.VisibilityAwareFragment
import calendar.CalendarItem
import com.quaderel.app.extension.authorize
import com.quaderel.app.extension.authorizeWithoutCallback
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.session.SessionsRecyclerAdapter
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.numeractive.R
import resource.Resource as Optional
import app.deeplink.DeepLinkParser
import app.event.main.EventMainViewModel
import app.factory.FilterViewModel
import filter.AgendaFilter
import app.agenda3.BannerClickListener2
import app.agenda3.BottomBannerLayoutListener
import app.agenda3.GeneralScheduleEvent as GeneralScheduleUIModel
import app.agenda3.GeneralScheduleViewModel
import app.agenda3.TopBannerLayoutListener
import kotlinx.android.synthetic.main.fragment_general_schedule.*
import livedata.observe
import app.navigation.actions.ActionGlobalFilterDialogFragment
import app.navigation.actions.SpeakerProfileNavAction
import com.quaderel.app.base.networkobserver.NetworkUIModel
import org.joda.time.DateTime
import com.quaderel.app.ui.pusher.PusherMessageModel
import app.pusher.events.EventPusherViewModel
import app.agenda2.AgendaFragmentArgs
import app.agenda2.AgendaToSessionAction
import app.agenda2.EventColorsSpinnerAdapter
import app.agenda.ticket.HandleAgendaSessionSelectionDomainBody
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Also observes the process-wide lifecycle, so onMoveToForeground runs on app-level ON_START and
 * not on this fragment's own start.
 */
class GeneralScheduleFragment : VisibilityAwareFragment(), LifecycleObserver {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; activity!!
     * throws if it is first read while detached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)
            .get(EventMainViewModel::class.java)
    }

    private val filterViewModel: FilterViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)
            .get(FilterViewModel::class.java)
    }

    /**
     * The updates observer is registered only when this property is first read, which is why
     * onActivityCreated touches it with a bare access.
     */
    private val pusherViewModel: EventPusherViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventPusherViewModel::class.java)
            .also { pusherViewModel ->
                observe(pusherViewModel.updatesRelay, this::updateComponent)
            }
    }

    /**
     * Fragment-scoped view model; every observer below is registered on first access, which
     * happens in onActivityCreated. Several LiveData feed handlers whose names differ from theirs,
     * for example bannersLiveData carries the session list to onSessionsUpdate.
     */
    private val viewModel: GeneralScheduleViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(GeneralScheduleViewModel::class.java)
            .also { viewModel ->
                observe(viewModel.events, this::updateFragmentState)

                observe(viewModel.connectivityStatus, this::handleNetworkState)

                observe(viewModel.selectedFilterCountLiveData, this::onAgendaComponentsUpdate)

                observe(viewModel.componentData, this::onSelectedComponentUpdate)

                observe(viewModel.sessionsLiveData, this::onDaysUpdate)

                observe(viewModel.bannersLiveData, this::onSessionsUpdate)

                observe(viewModel.componentItemsLiveData) { }

                observe(viewModel.showFilterPopupEvent, this::showFilterPopup)

                observe(viewModel.filtersStateEvent, this::onFiltersIndicatorStateUpdate)

                observe(viewModel.componentSessionsLiveData, this::onBottomBannerUpdate)

                observe(viewModel.componentBannersLiveData, this::onTopBannerUpdate)
            }
    }

    private val navArgs: AgendaFragmentArgs by navArgs<AgendaFragmentArgs>()

    /**
     * Set to true only when an ApplyFilters event reaches updateFragmentState.
     */
    val isContentReady = AtomicBoolean(false)
    /**
     * Set to true by navigateToSession just before it navigates.
     */
    val isComponentSelectionPending = AtomicBoolean(false)
    /**
     * Consumed by the first non-empty session list, so the jump to the current session happens
     * once per fragment instance.
     */
    private val shouldScrollToNow = AtomicBoolean(true)

    private lateinit var _screenOnTimeTimer: ScreenOnTimeTimer
    /**
     * Stays false until a deep-linked component is found among the options, so later option
     * updates retry the match.
     */
    private var initialSelectionDone = false

    /**
     * Makes the agenda screen-view analytics event fire at most once per fragment instance.
     */
    private val viewTagLogged = AtomicBoolean(false)

    private lateinit var _sessionsAdapter: SessionsRecyclerAdapter
    private lateinit var _spinnerAdapter: EventColorsSpinnerAdapter
    private lateinit var _eventColors: EventColorsDomainModel

    private lateinit var _appBarElevationOffsetListener: AppBarElevationOffsetListener

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireActivity().findViewById<MeetingAppBar>(R.id.main_toolbar).let {
            // Built from the activity's main toolbar; onStart and onStop attach and detach it.
            _appBarElevationOffsetListener = AppBarElevationOffsetListener(it)
        }

        // The !! throws if the main view model has no event colours yet. Color.parseColor below
        // throws on an unparseable colour string.
        _eventColors = mainViewModel.eventColors!!

        val mainColor: Int = Color.parseColor(_eventColors.mainColor)
        val textColor: Int = Color.parseColor(_eventColors.mainTextColor)

        general_schedule_collapsing_toolbar_layout.setContentScrimColor(mainColor)
        general_schedule_top_banner_image_view.setBackgroundColor(mainColor)
        general_schedule_spinner_container.setBackgroundColor(mainColor)
        general_schedule_dropdown_arrow.setColorFilter(textColor)
        general_schedule_choose_agenda_text_view.setTextColor(textColor)

        general_schedule_days_layout.setupAdapter(_eventColors, this::onDayClick)

        val onSessionClick: (AgendaSessionModel) -> Unit = { session: AgendaSessionModel ->
            navigateToSession(session.agendaComponentId, session.id, false)
        }
        // Does nothing when no component is selected. On success it updates the session's
        // isInMySchedule flag locally, and on failure it hands the error to the view model. The
        // subscription is held in the view model's disposables.
        val onSessionSelectionChange: (AgendaSessionModel, Boolean) -> Unit =
            { session, isSelected ->
                val component = viewModel.findSelectedComponent()
                if (component != null) {
                    viewModel.disposables.add(
                        viewModel.sessionSelectionUseCase
                            .execute(
                                HandleAgendaSessionSelectionDomainBody(
                                    component.eventId,
                                    session.agendaComponentId,
                                    session,
                                    isSelected
                                )
                            )
                            .subscribe(
                                { session.isInMySchedule = isSelected },
                                { viewModel.onSessionSelectionError(it) }
                            )
                    )
                }
            }
        _sessionsAdapter = SessionsRecyclerAdapter(
            _eventColors,
            onSessionClick,
            true,
            this::onSpeakerClick,
            onSessionSelectionChange
        )

        val itemDecoration = n_2(context).apply {
            a = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.item_space_divider_1dp
            )!!
        }
        general_schedule_sessions_recycler_view.apply {
            addItemDecoration(itemDecoration)
            adapter = _sessionsAdapter
        }

        _spinnerAdapter = EventColorsSpinnerAdapter(
            context = requireContext(),
            colors = _eventColors,
            variant = 1
        )
        general_schedule_spinner.adapter = _spinnerAdapter

        general_schedule_empty_placeholder.setOnClickListener {
            (activity as MainActivity).authorize(ViewTag.AgendaViewTag)
        }

        // A null component list means nothing has loaded yet, so posting the event id starts
        // loading. Otherwise the view model already holds data, for example after the view was
        // recreated, and the cached values are replayed into the new views.
        if (viewModel.selectedFilterCountLiveData.value == null) {
            viewModel.eventIdLiveData.postValue(navArgs.eventId)
        } else {
            onAgendaComponentsUpdate(viewModel.selectedFilterCountLiveData.value)
            onSelectedComponentUpdate(viewModel.componentData.value)
            onDaysUpdate(viewModel.sessionsLiveData.value)
            onSessionsUpdate(viewModel.bannersLiveData.value)
        }

        // Bare access that forces the lazy initializer, so push updates start being observed.
        pusherViewModel
        // Removed again in onDestroy, because the process lifecycle would otherwise keep a
        // reference to this fragment.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart() {
        super.onStart()
        // Added here and removed in onStop, so repeated start/stop cycles never register the
        // listener twice.
        general_schedule_app_bar_layout.addOnOffsetChangedListener(_appBarElevationOffsetListener)
    }

    override fun onStop() {
        general_schedule_app_bar_layout.removeOnOffsetChangedListener(_appBarElevationOffsetListener)
        super.onStop()
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    override fun onBecomeVisible() {
        _screenOnTimeTimer.start(null)
        // getAndSet returns the old value, so only the first visibility logs the screen view.
        if (!viewTagLogged.getAndSet(true)) {
            AnalyticsTracker.logScreenView(ViewTag.AgendaViewTag)
        }

        setupSearchListener(SearchConfig.GeneralScheduleSearchConfig.instance)

        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnFilterClickListener {
            val filters = viewModel.filters
            // With no filters the click is ignored and no popup event is posted.
            if (filters.isNotEmpty()) {
                viewModel.showFilterPopupEvent.postValue(GeneralScheduleUIModel.ShowFilterPopup(filters))
            }
        }

        viewModel.filtersStateEvent.postValue(
            GeneralScheduleUIModel.FiltersStateUpdate(viewModel.hasUnselectedFilter())
        )
        // Filter results are applied only while the fragment is visible; onBecomeInvisible removes
        // this observer again.
        observe(filterViewModel.filterItems, this::onApplyFilters)
    }

    override fun onBecomeInvisible() {
        _screenOnTimeTimer.reportScreenOnTime()
        filterViewModel.filterItems.removeObservers(this)
    }

    override fun onAttach(context: Context) {
        eq.a_2.q(this)

        // Created here because onBecomeVisible and onBecomeInvisible use the lateinit timer
        // without checking it.
        _screenOnTimeTimer = ScreenOnTimeTimer(ViewTag.AgendaViewTag, null, null)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_general_schedule, container, false)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // A successful result carries the component and session ids as extras; a missing extra
            // reads as 0 and is passed on as that id.
            427 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val agendaComponentId = data!!.getIntExtra("SEARCH_RESULT_COMPONENT", 0)
                    val agendaSessionId = data.getIntExtra("SEARCH_RESULT_SESSION", 0)

                    navigateToSession(agendaComponentId, agendaSessionId, false)
                }
            }
        }
    }

    private fun updateComponent(message: PusherMessageModel?) {
        // Reloads only when the pushed componentId equals the currently selected component; other
        // messages and other components are ignored.
        if (message is PusherMessageModel.ComponentUpdated) {
            viewModel.findSelectedComponent()
                ?.takeIf { it.id == message.componentId }
                ?.let { viewModel.loadComponent(it) }
        }
    }

    private fun updateFragmentState(state: GeneralScheduleUIModel?) {
        // Only these three states have an effect; null and any other state are ignored.
        when (state) {
            is GeneralScheduleUIModel.HideFilterPopup -> {
                val errorMessage = getString(R.string.session_ticket_limit_exceeded_error)
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(errorMessage)
                builder.setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                builder.create().show()
            }
            is GeneralScheduleUIModel.ResetFilters -> {
                val mainActivity = activity as MainActivity
                mainActivity.authorizeWithoutCallback(ViewTag.AgendaViewTag)
            }
            is GeneralScheduleUIModel.ApplyFilters -> {
                isContentReady.set(true)
            }
            else -> Unit
        }
    }

    private fun handleNetworkState(networkUIModel: NetworkUIModel?) {
        networkUIModel?.let { handleEvent(it) }
    }

    private fun showFilterPopup(event: GeneralScheduleUIModel.ShowFilterPopup?) {
        if (event != null) {
            // Without a selected component the popup is silently skipped.
            val componentId = viewModel.componentData.value?.id ?: return
            val action = ActionGlobalFilterDialogFragment(
                event.filters.toTypedArray(),
                _eventColors,
                componentId,
                null
            )
            navigate(action)
        }
    }

    private fun onFiltersIndicatorStateUpdate(update: GeneralScheduleUIModel.FiltersStateUpdate?) {
        // Updates that arrive while hidden are dropped. onBecomeVisible posts a fresh state, so
        // nothing is lost.
        if (!visible) return
        update?.run {
            // True shows the filter container with its indicator, false shows the container alone.
            // Callers pass viewModel.hasUnselectedFilter() as this flag.
            if (areFiltersApplied) {
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
                    ?.showFilterContainerAndIndicator()
            } else {
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
                    ?.showFilterContainer()
            }
        }
    }

    private fun onBottomBannerUpdate(optional: Optional<BannerDomainModel>?) {
        val banner = optional?.value
        // Layout work for a present banner is deferred to a global layout listener that receives
        // the image, banner, list and container. Each non-null banner adds a new listener.
        if (banner != null) {
            general_schedule_bottom_banner_container.show()
            general_schedule_bottom_image_view
                .viewTreeObserver
                .addOnGlobalLayoutListener(
                    BottomBannerLayoutListener(
                        general_schedule_bottom_image_view,
                        banner,
                        general_schedule_sessions_recycler_view,
                        general_schedule_bottom_banner_container
                    )
                )
        } else {
            general_schedule_bottom_banner_container.hide()
            general_schedule_sessions_recycler_view.setPadding(0, 0, 0, 0)
        }
    }

    private fun onTopBannerUpdate(optional: Optional<BannerDomainModel>?) {
        val banner = optional?.value

        // Every non-null banner delivery logs show_popup_banner with the banner id, before the
        // view is set up.
        if (banner != null) {
            val bundle = Bundle()
            bundle.putInt("banner_id", banner.id)
            AnalyticsTracker._firebaseAnalytics.logEvent("show_popup_banner", bundle)

            general_schedule_top_banner_image_view
                .setOnClickListener(BannerClickListener2(general_schedule_top_banner_image_view, banner))

            with(general_schedule_top_banner_image_view) {
                show()
                viewTreeObserver.addOnGlobalLayoutListener(
                    TopBannerLayoutListener(
                        this,
                        banner,
                        this@GeneralScheduleFragment,
                        general_schedule_app_bar_layout
                    )
                )
            }
        } else {
            general_schedule_top_banner_image_view.hide()
        }
    }

    private fun onApplyFilters(items: List<FilterItem>?) {
        if (items != null) {
            // Each FilterItem becomes an AgendaFilter carrying its id and checked state. The save
            // subscription has no error callback.
            val filters = items.map { item ->
                AgendaFilter(item.id, item.checked)
            }
            viewModel.disposables.add(viewModel.saveFiltersUseCase.execute(filters).subscribe())
            viewModel.filters = items
            // Setting the LiveData to its own value makes it notify its observers again, so the
            // agenda is recomputed with the new filters. setValue requires the main thread.
            viewModel.agendaComponentsResult.value = viewModel.agendaComponentsResult.value
            viewModel.filtersStateEvent.postValue(
                GeneralScheduleUIModel.FiltersStateUpdate(viewModel.hasUnselectedFilter())
            )
        }
    }

    private fun onDayClick(day: EventDayDomainModel) {
        // The posted day is delivered later. The setValue on componentData below notifies its
        // observers at once, which re-runs onSelectedComponentUpdate.
        viewModel.agendaComponentsResult.postValue(Optional(day))
        viewModel.componentData.value = viewModel.componentData.value
    }

    private fun onSpeakerClick(speaker: SpeakerDomainModel) {
        navigate(SpeakerProfileNavAction(speaker.id, navArgs.eventId, speaker.speakerComponentId))
    }

    private fun onAgendaComponentsUpdate(options: List<CalviTiaModel>?) {
        // The synthetic view is null once the layout is gone, so late updates are ignored.
        if (general_schedule_spinner != null) {
            when {
                options.isNullOrEmpty() -> {
                    general_schedule_empty_placeholder.show()
                }
                // With a single component there is nothing to choose, so the spinner container is
                // hidden and no selection listener is attached.
                options.size == 1 -> {
                    general_schedule_empty_placeholder.hide()
                    general_schedule_spinner_container.hide()
                }
                else -> {
                    _spinnerAdapter.clear()
                    _spinnerAdapter.addAll(options.map { item -> item.label })
                    general_schedule_empty_placeholder.hide()
                    // The selection listener is attached in a posted runnable, after the adapter
                    // has been refilled (unless the view has gone by then).
                    general_schedule_spinner.post {
                        general_schedule_spinner?.onItemSelectedListener =
                            object : AdapterView.OnItemSelectedListener {
                                override fun onItemSelected(
                                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                                ) {
                                    selectComponent(position)
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
                            }
                    }
                    general_schedule_spinner_container.show()
                }
            }

            // Deep-link handling: if the link points at a component, that component's id is looked
            // up among the options. For example, options with ids [10, 20, 30] and a link to
            // component 20 give index 1, so selectComponent(1) runs. If the link also names a
            // session, it opens that session as a deep link. An id that is not found leaves
            // initialSelectionDone false.
            if (!initialSelectionDone) {
                navArgs.deepLink
                    ?.takeIf { with(DeepLinkParser.ComponentDeepLinks) { it.isComponentLink() } }
                    ?.also { deepLink ->
                        with(DeepLinkParser.ComponentDeepLinks) { deepLink.getNumericSegment2() }?.let { componentId: Int ->
                            val optionIndex = viewModel.selectedFilterCountLiveData.value
                                ?.indexOfFirst { it.id == componentId }
                                ?.takeIf { it != -1 }
                            if (optionIndex != null) {
                                selectComponent(optionIndex)
                                initialSelectionDone = true
                                if (with(DeepLinkParser.ComponentDeepLinks) { deepLink.hasNumericSegment4Component() }) {
                                    with(DeepLinkParser.ComponentDeepLinks) { deepLink.getIntSegment4() }
                                        ?.let { sessionId: Int ->
                                            navigateToSession(
                                                componentId,
                                                sessionId,
                                                true
                                            )
                                        }
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * A null list leaves the days row unchanged; an empty list still passes through setDays before
     * the row is hidden.
     */
    private fun onDaysUpdate(result: List<CalendarItem>?) {
        result?.let { calendar ->
            with(general_schedule_days_layout) {
                setDays(calendar)
                if (calendar.isNotEmpty()) {
                    show()
                } else {
                    hide()
                }
            }
        }
    }

    private fun onSelectedComponentUpdate(component: CalviTiaModel?) {
        if (component != null) {
            setToolbarTitle(component.label)
            // The spinner position is found by label. Passing false to setSelection skips the
            // animation. Any onItemSelected this triggers reaches selectComponent, which ignores a
            // component that is already selected.
            val index = _spinnerAdapter.getPosition(component.label)
            general_schedule_spinner.setSelection(index, false)
        }
    }

    private fun selectComponent(position: Int) {
        viewModel.selectedFilterCountLiveData.value
            ?.takeIf {
                // Skips empty lists and re-selection. For example, if the current component id is
                // 20 and position 1 holds id 20, nothing happens.
                it.isNotEmpty() && !(viewModel.componentData.value?.id == it[position].id)
            }
            ?.let {
                val component = it[position]
                // The ApplyFilters event marks content ready through updateFragmentState. The
                // component is posted and then loaded.
                viewModel.events.postValue(GeneralScheduleUIModel.ApplyFilters)
                viewModel.componentData.postValue(component)
                viewModel.loadComponent(component)
            }
    }

    private fun onSessionsUpdate(result: List<AgendaItem>?) {
        result?.let { items ->
            _sessionsAdapter.itemList = items

            if (items.isEmpty()) {
                general_schedule_sessions_recycler_view.hide()
                general_schedule_empty_placeholder.show()
                return
            }

            general_schedule_empty_placeholder.hide()
            general_schedule_sessions_recycler_view.show()

            // Consumed by the first non-empty list even when no scroll follows.
            if (shouldScrollToNow.getAndSet(false)) {
                val now = DateTime().millis
                // Finds the first session that has not yet ended; non-session items are skipped.
                // For example, [header, ended session, running session] gives index 2.
                val index = items.indexOfFirst {
                    it is AgendaItem.SessionItem && it.session.dateEndTimestamp > now
                }

                // An index of 0 is already in view, and -1 means every session has ended; neither
                // scrolls.
                if (index > 0) {
                    with(general_schedule_sessions_recycler_view) {
                        // Starts a non-touch nested scroll so the app bar follows the programmatic scroll
                        if (!hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
                            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
                        }
                        general_schedule_app_bar_layout.setExpanded(true)
                        scrollToPosition(index)
                    }
                }
            }
        }
    }

    /**
     * The stored deep link is forwarded only when fromDeepLink is true, so normal taps never carry
     * it.
     */
    private fun navigateToSession(componentId: Int, agendaSessionId: Int, fromDeepLink: Boolean) {
        isComponentSelectionPending.set(true)
        navigate(
            AgendaToSessionAction(
                navArgs.eventId,
                componentId,
                agendaSessionId,
                deepLink = if (fromDeepLink) navArgs.deepLink else null
            )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        viewModel.componentData.value
            ?.let { viewModel.loadComponent(it) }
    }
}
