/*
 * Shows one event's personal schedule: a row of days above a list of sessions, meetings and
 * reservations, plus toolbar filtering, search and navigation to related screens. The lazily built
 * AgendaViewModel connects its LiveData streams to private handlers, which switch between the list
 * and an empty placeholder, fill the day row, update the toolbar filter indicator and navigate.
 * Each adapter callback starts an RxJava Single from one of the view model's use cases. The
 * observer is added to the view model's disposables, and errors are posted to connectivityEvents.
 * onAttach must inject before anything reads viewModelFactory, and onActivityCreated must build
 * the colors, adapter and app bar listener before onResume, the visibility hooks or the LiveData
 * handlers use those lateinit fields.
 */
package com.quaderel.app.ui.event.agenda.myschedule

import app.agenda5.AgendaSessionModel
import app.agenda5.EventDayDomainModel
import app.agenda2.AgendaFragmentArgs
import app.agenda2.AgendaToSessionAction
import app.agenda.ticket.HandleAgendaSessionSelectionDomainBody
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import appbar.AppBarElevationOffsetListener
import app.ui.header.VisibilityAwareFragment
import booking.BookingReservationDomainModel
import app.booking2.CancelBookingReservationDomainBody
import observer.BookingNavigationObserver
import app.pelravan.model.DeletePelraVanMeetingBody
import app.pelravan.model.GetPelraVanComponentForMeetingBody
import com.google.android.material.appbar.AppBarLayout
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.event.agenda.myschedule.adapter.MyScheduleRecyclerAdapter
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.dayslayout.DaysLayout
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import app.event.main.EventMainViewModel
import app.viewmodel.MapViewModelFactory
import app.factory.FilterViewModel
import inbox.InboxThreadDomainModel
import injection.FragmentInjector
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import livedata.observe
import app.loading.ProgressIndicator as LoadingScreenUIManager
import app.navigation.actions.ActionGlobalPelraVanMeetingFragment
import app.navigation.actions.ActionGlobalFilterDialogFragment
import app.navigation.actions.ActionGlobalInboxThreadFragment
import app.navigation.actions.ActionGlobalUserProfileFragment
import app.navigation.actions.SpeakerProfileNavAction
import com.quaderel.app.base.networkobserver.NetworkUIModel
import app.agenda4.AgendaViewModel
import app.agenda4.AgendaItem
import app.agenda4.AgendaEvent as MyScheduleUIModel
import app.agenda4.NetworkModeObserver as CancelBookingObserver
import calendar.CalendarItem
import com.quaderel.domain.component.model.CalviTiaModel
import resource.Resource as Optional
import analytics.trackScreen
import app.map.listener.CollectionsUtil
import views.hide
import views.show

/**
 * Serves as the adapter's HostCallbacks: onActivityCreated passes this fragment into
 * MyScheduleRecyclerAdapter, so the list's clicks come back through the override methods below.
 */
class MyScheduleFragment : VisibilityAwareFragment(), MyScheduleRecyclerAdapter.HostCallbacks {

    /**
     * Every use-case body and navigation action here takes its eventId from these arguments.
     */
    private val navArgs: AgendaFragmentArgs by navArgs()

    @Inject lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Building the view model and registering the six handlers happens only once, on first access.
     * Whichever member touches the property first therefore also sets up the observers. In
     * onActivityCreated that access comes after _myScheduleAdapter is assigned, and
     * onMyScheduleItemsUpdate depends on the adapter existing.
     */
    private val myScheduleViewModel: AgendaViewModel by lazy {
        with(AgendaViewModel::class.java) {
            ViewModelProviders.of(this@MyScheduleFragment, viewModelFactory).get(this).also {
                observe(it.actions, ::onFragmentStatusChanged)
                observe(it.showFilterPopupState, ::navigateToFilterDialogFragment)
                observe(it.filtersState, ::onFiltersIndicatorStateUpdate)
                observe(it.connectivityEvents, ::handleNetworkState)
                observe(it.inboxThreadsLiveData, ::updateDaysState)
                observe(it.agendaSessionsLiveData, ::onMyScheduleItemsUpdate)
            }
        }
    }

    /**
     * Scoped to the activity, so it is shared with other fragments of the same activity. The
     * activity!! throws if the property is first read while the fragment is detached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        with(EventMainViewModel::class.java) {
            ViewModelProviders.of(activity!!, viewModelFactory).get(this)
        }
    }

    /**
     * Activity-scoped like mainViewModel, so filter choices made in the filter dialog reach this
     * fragment through filterItems.
     */
    private val filterViewModel: FilterViewModel by lazy {
        with(FilterViewModel::class.java) {
            ViewModelProviders.of(activity!!, viewModelFactory).get(this)
        }
    }

    /**
     * Created in onAttach; onBecomeVisible starts it and onBecomeInvisible reports the elapsed
     * time.
     */
    private lateinit var _screenOnTimeTimer: ScreenOnTimeTimer

    /**
     * Assigned in onActivityCreated and later passed to the filter dialog, so that dialog must not
     * be reached before then.
     */
    private lateinit var _eventColors: EventColorsDomainModel

    private lateinit var _myScheduleAdapter: MyScheduleRecyclerAdapter

    /**
     * getAndSet(true) returns false only the first time, so the screen is tracked once per
     * fragment instance, however many times it becomes visible.
     */
    private val viewTracked = AtomicBoolean()

    private lateinit var _appBarElevationOffsetListener: AppBarElevationOffsetListener

    /**
     * Runs the selection use case with a false flag. Only on success is the in-memory session
     * marked as not in the schedule; on failure the model stays unchanged and the error is posted.
     */
    override fun onSessionFavoriteChanged(agendaSession: AgendaSessionModel) {
        val viewModel = myScheduleViewModel
        val eventId = navArgs.eventId
        val selectionSingle = viewModel.handleAgendaSessionSelectionUseCase.execute(
            HandleAgendaSessionSelectionDomainBody(
                eventId,
                agendaSession.agendaComponentId,
                agendaSession,
                false
            )
        )
        // ConsumerSingleObserver is also a Disposable, so adding it to the view model's
        // disposables lets the pending call be disposed together with the view model's other
        // subscriptions.
        val observer = ConsumerSingleObserver<Boolean>(
            { agendaSession.isInMySchedule = false },
            { viewModel.connectivityEvents.postError(it, NetworkObserverMode.ALL) }
        )
        selectionSingle.subscribe(observer)
        viewModel.disposables.add(observer)
    }

    override fun onSessionClick(agendaSession: AgendaSessionModel) {
        navigateToSession(agendaSession.agendaComponentId, agendaSession.id)
    }

    /**
     * Called each time the fragment becomes visible, so every step here repeats on each return,
     * except screen tracking.
     */
    override fun onBecomeVisible() {
        _screenOnTimeTimer.startTracking(null)
        if (!viewTracked.getAndSet(true)) {
            trackScreen(ViewTag.AgendaMyScheduleViewTag)
        }
        setupSearchListener(SearchConfig.MyScheduleSearchConfig.instance)

        val mainToolbar = activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
        // The toolbar belongs to the activity, so each visible fragment installs its own click
        // listener, and this one replaces whatever listener was set before.
        mainToolbar?.setOnFilterClickListener {
            val viewModel = myScheduleViewModel
            // With no applied filters the click does nothing; otherwise the popup request goes
            // through showFilterPopupState to navigateToFilterDialogFragment.
            if (viewModel.appliedFilters.isNotEmpty()) {
                viewModel.showFilterPopupState.postValue(
                    MyScheduleUIModel.ShowFilterPopup(viewModel.appliedFilters)
                )
            }
        }

        myScheduleViewModel.updateFiltersState()
        // Paired with removeObservers in onBecomeInvisible, so filter results are applied only
        // while this fragment is visible.
        observe(filterViewModel.filterItems, ::onFiltersApplied)
    }

    override fun onBecomeInvisible() {
        _screenOnTimeTimer.reportScreenOnTime()
        filterViewModel.filterItems.removeObservers(this)
    }

    /**
     * Order matters here: the colors feed both the day row and the adapter, and the adapter has to
     * exist before myScheduleViewModel is first read, because that read registers
     * onMyScheduleItemsUpdate.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val appBarLayout = requireActivity().findViewById<MeetingAppBar>(R.id.main_toolbar)
        _appBarElevationOffsetListener = AppBarElevationOffsetListener(appBarLayout)
        _eventColors = mainViewModel.getEventColors()!!

        val daysLayout = requireView().findViewById<DaysLayout>(R.id.my_days_layout)
        daysLayout.setupAdapter(_eventColors, ::onDaySelected)

        val eventToken = mainViewModel.getStoredEventToken()!!
        _myScheduleAdapter = MyScheduleRecyclerAdapter(_eventColors, eventToken, this)
        val recycler = requireView().findViewById<RecyclerView>(R.id.my_sessions_recycler_view)
        val divider = n_2(recycler.context).apply {
            a = ContextCompat.getDrawable(requireContext(), R.drawable.item_space_divider_1dp)!!
        }
        recycler.addItemDecoration(divider)
        recycler.setAdapter(_myScheduleAdapter)

        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        val loadingScreen: LoadingScreenUIManager = (activity as MainActivity).loadingScreen
        BookingNavigationObserver(this, loadingScreen, myScheduleViewModel.networkModeEvents)

        val viewModel = myScheduleViewModel
        val eventId = navArgs.eventId

        val itemsUseCase = viewModel.myScheduleItemsUseCase
        // Starts the schedule item stream. Items go to viewModel.onMyScheduleItems, and errors go
        // to connectivityEvents.
        viewModel.disposables.add(
            itemsUseCase.execute().subscribe(viewModel::onMyScheduleItems) {
                viewModel.connectivityEvents.postError(it, NetworkObserverMode.ALL)
            }
        )

        // Only runs when the session provider has a token
        if (viewModel.sessionProvider.getToken().isNotEmpty()) {
            val userSyncUseCase = viewModel.userSyncUseCase
            val userSyncSingle = userSyncUseCase.execute()
            val userSyncObserver = ConsumerSingleObserver<Boolean>(
                { },
                { viewModel.connectivityEvents.postError(it, NetworkObserverMode.ALL) }
            )
            userSyncSingle.subscribe(userSyncObserver)
            viewModel.disposables.add(userSyncObserver)
        }

        // Runs on every onActivityCreated, so the meetings for navArgs.eventId are requested again
        // each time the view is recreated.
        val meetingsUseCase = viewModel.pelraVanMeetingsUseCase
        val meetingsSingle = meetingsUseCase.execute(eventId)
        // The loaded meetings reach the list through the database; an error is shown.
        val meetingsObserver = ConsumerSingleObserver<Boolean>(
            { },
            { viewModel.connectivityEvents.postError(it, NetworkObserverMode.ALL) }
        )
        meetingsSingle.subscribe(meetingsObserver)
        viewModel.disposables.add(meetingsObserver)
    }

    /**
     * Injection happens before super.onAttach and before any lazy view model reads
     * viewModelFactory. The timer is created here so it exists before onBecomeVisible uses it.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        _screenOnTimeTimer = ScreenOnTimeTimer(ViewTag.AgendaMyScheduleViewTag, null, null)
        super.onAttach(context)
    }

    override fun onBusinessMeetingCancel(meeting: PelraVanMeetingDomainModel) {
        val viewModel = myScheduleViewModel
        val deleteUseCase = viewModel.deletePelraVanMeetingUseCase
        // The body names the meeting by event id, component id and meeting id.
        val deleteSingle = deleteUseCase.getPelraVanData(
            DeletePelraVanMeetingBody(navArgs.eventId, meeting.componentId, meeting.id)
        )
        // The deleted meeting leaves the list through the database; an error is shown.
        val observer = ConsumerSingleObserver<Boolean>(
            { },
            { viewModel.connectivityEvents.postError(it, NetworkObserverMode.ALL) }
        )
        deleteSingle.subscribe(observer)
        viewModel.disposables.add(observer)
    }

    override fun onLetsTalkClick(user: UserDomainModel) {
        val viewModel = myScheduleViewModel
        // The lookup takes a one-element list holding just this user's id.
        val threadSingle = viewModel.findInboxThreadUseCase.execute(CollectionsUtil.singletonList(user.id))
        val observer = ConsumerSingleObserver<Optional<InboxThreadDomainModel>>(
            { found ->
                viewModel.actions.value = found.data?.let { MyScheduleUIModel.InboxThreadAlreadyExists(user, it) }
                    ?: MyScheduleUIModel.InboxThreadDoesNotExist(user)
            },
            { viewModel.connectivityEvents.postError(it, NetworkObserverMode.ALL) }
        )
        threadSingle.subscribe(observer)
        viewModel.disposables.add(observer)
    }

    override fun onBusinessMeetingReschedule(meeting: PelraVanMeetingDomainModel) {
        val viewModel = myScheduleViewModel
        val componentSingle = viewModel.getPelraVanComponentUseCase.execute(
            GetPelraVanComponentForMeetingBody(meeting.id)
        )
        // The other user of the meeting is the one it is rescheduled with.
        val user = if (meeting.fromUser.id != viewModel.storageRepository.getEventTitle()) meeting.fromUser else meeting.toUser
        // On success the loaded component, the meeting and the chosen user travel through actions
        // to onFragmentStatusChanged, which opens the meeting screen in Reschedule mode.
        val observer = ConsumerSingleObserver<CalviTiaModel>(
            { viewModel.actions.value = MyScheduleUIModel.ReschedulePelraVanMeeting(it, meeting, user) },
            { viewModel.connectivityEvents.postError(it, NetworkObserverMode.ALL) }
        )
        componentSingle.subscribe(observer)
        viewModel.disposables.add(observer)
    }

    override fun onReservationClick(bookingReservation: BookingReservationDomainModel) {
        val viewModel = myScheduleViewModel
        val userId = viewModel.sessionProvider.getUserId()
        // When the session provider's user id is empty the tap is ignored, so no cancel request is
        // sent.
        if (userId.isNotEmpty()) {
            val cancelSingle = viewModel.cancelBookingReservationUseCase.execute(
                CancelBookingReservationDomainBody(
                    navArgs.eventId,
                    bookingReservation.componentId,
                    bookingReservation.bookingSessionId,
                    bookingReservation.id
                )
            )
            // This observer receives the networkModeEvents stream, and that same stream was handed
            // to BookingNavigationObserver in onActivityCreated along with the loading screen.
            val observer = CancelBookingObserver(
                viewModel,
                viewModel.connectivityEvents,
                viewModel.networkModeEvents,
                NetworkObserverMode.ALL
            )
            cancelSingle.subscribe(observer)
            viewModel.disposables.add(observer)
        }
    }

    override fun onUserClick(userId: String) {
        navigate(ActionGlobalUserProfileFragment(userId, null, false))
    }

    override fun onSpeakerClick(speaker: SpeakerDomainModel) {
        val action =
            SpeakerProfileNavAction(speaker.id, navArgs.eventId, speaker.speakerComponentId)
        navigate(action)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code is passed over; only the search result code is handled.
        when (requestCode) {
            // Result of the global search screen
            429 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val componentId = data.getIntExtra("SEARCH_RESULT_COMPONENT", -1)
                    val sessionId = data.getIntExtra("SEARCH_RESULT_SESSION", -1)
                    // Both extras default to -1 when absent, and navigation needs both. For
                    // example, component 7 with no session extra gives sessionId -1, and nothing
                    // happens.
                    if (componentId != -1 && sessionId != -1) {
                        navigateToSession(componentId, sessionId)
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Removes the listener that onResume added, so a stop and resume cycle does not register
        // it twice.
        requireView().findViewById<AppBarLayout>(R.id.my_schedule_app_bar_layout).apply {
            removeOnOffsetChangedListener(_appBarElevationOffsetListener)
        }
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Added in onResume and removed in onStop, so the listener is registered at most once
        // while the fragment is resumed.
        requireView().findViewById<AppBarLayout>(R.id.my_schedule_app_bar_layout).apply {
            addOnOffsetChangedListener(_appBarElevationOffsetListener)
        }
        // Only refreshed while visible, because onFiltersIndicatorStateUpdate ignores updates
        // while the fragment is not visible anyway.
        if (visible) {
            myScheduleViewModel.updateFiltersState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_schedule, container, false)
    }

    private fun onDaySelected(day: EventDayDomainModel) {
        val viewModel = myScheduleViewModel
        // selectedDay holds the day wrapped in the Optional (Resource) type rather than the bare
        // model.
        viewModel.selectedDay.value = Optional(day)
        // Re-emit the current value so its observers run again
        viewModel.daySelectionTrigger.value = viewModel.daySelectionTrigger.value
    }

    private fun navigateToSession(componentId: Int, sessionId: Int) {
        navigate(AgendaToSessionAction(navArgs.eventId, componentId, sessionId, null))
    }

    /**
     * The thread title comes from the first available of these: thread.name, then the thread
     * user's first and last name, then the deleted-user string. When no thread exists yet the
     * action gets id -1 and carries user.id, while an existing thread passes a null user id. For
     * example, a nameless thread with user "Ann Lee" opens with title "Ann Lee".
     */
    private fun navigateToInboxThread(thread: InboxThreadDomainModel?, user: UserDomainModel) {
        val action = if (thread != null) {
            val threadName = thread.name
                ?: if (thread.user != null) {
                    "${thread.user!!.firstName} ${thread.user!!.lastName}"
                } else {
                    getString(R.string.inbox_deleted_user)
                }
            ActionGlobalInboxThreadFragment(thread.id, threadName, null)
        } else {
            ActionGlobalInboxThreadFragment(-1, "${user.firstName} ${user.lastName}", user.id)
        }
        navigate(action)
    }

    private fun onFragmentStatusChanged(event: MyScheduleUIModel?) {
        // A null event or any other event type falls into the empty else branch and is ignored.
        when (event) {
            is MyScheduleUIModel.InboxThreadDoesNotExist -> {
                navigateToInboxThread(thread = null, user = event.user)
            }
            is MyScheduleUIModel.InboxThreadAlreadyExists -> {
                navigateToInboxThread(thread = event.thread, user = event.user)
            }
            is MyScheduleUIModel.ReschedulePelraVanMeeting -> {
                navigate(
                    ActionGlobalPelraVanMeetingFragment(
                        event.component,
                        event.user,
                        PelraVanMeetingFragmentType.Reschedule(event.meeting),
                        PelraVanMeetingNavigationOrigin.MySchedule
                    )
                )
            }
            is MyScheduleUIModel.NetworkUnavailable -> {
                showSnackbar(
                    getString(R.string.booking_alert_reservation_canceled),
                    R.color.snackbar_green_background_color
                )
            }
            else -> {}
        }
    }

    private fun navigateToFilterDialogFragment(event: MyScheduleUIModel.ShowFilterPopup?) {
        // A null popup event is ignored. The filters are passed as an array together with the
        // event colors and the "my_schedule" tag string.
        event?.let {
            val action = ActionGlobalFilterDialogFragment(
                it.agendaFilters.toTypedArray(),
                _eventColors,
                -1,
                "my_schedule"
            )
            navigate(action)
        }
    }

    private fun onFiltersIndicatorStateUpdate(event: MyScheduleUIModel.FiltersStateUpdate?) {
        // While the fragment is not visible the toolbar is left alone, because another fragment
        // may own it. onResume and onBecomeVisible then request a fresh state.
        if (visible && event != null) {
            if (event.areFiltersApplied) {
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
                    ?.showFilterContainerAndIndicator()
            } else {
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
                    ?.showFilterContainer()
            }
        }
    }

    private fun handleNetworkState(networkState: NetworkUIModel?) {
        // A null state returns early, so handleEvent only ever receives a real NetworkUIModel.
        handleEvent(networkState ?: return)
    }

    private fun updateDaysState(daysState: List<CalendarItem>?) {
        // A non-empty list shows and fills the day row. Null or empty hides both the day row and
        // the session list and shows the placeholder. Because onMyScheduleItemsUpdate also toggles
        // these same views, whichever handler runs last decides whether the list is visible.
        if (daysState?.isEmpty() == false) {
            requireView().findViewById<DaysLayout>(R.id.my_days_layout).show()
            requireView().findViewById<DaysLayout>(R.id.my_days_layout)
                .setDays(daysState)
        } else {
            requireView().findViewById<DaysLayout>(R.id.my_days_layout).hide()
            requireView().findViewById<RecyclerView>(R.id.my_sessions_recycler_view).hide()
            requireView().findViewById<RelativeLayout>(R.id.empty_schedule_placeholder).show()
        }
    }

    private fun onMyScheduleItemsUpdate(agendaSessions: List<AgendaItem>?) {
        // Null and empty are handled alike, showing the placeholder. The adapter only receives
        // non-empty lists, so on an empty update it keeps its previous items behind the hidden
        // list.
        if (agendaSessions == null || agendaSessions.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.my_sessions_recycler_view).hide()
            requireView().findViewById<RelativeLayout>(R.id.empty_schedule_placeholder).show()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.empty_schedule_placeholder).hide()
            requireView().findViewById<RecyclerView>(R.id.my_sessions_recycler_view).show()
            _myScheduleAdapter.submitList(agendaSessions)
        }
    }

    private fun onFiltersApplied(filters: List<FilterItem>?) {
        // Null results are ignored. Otherwise the filters are stored on the view model and the
        // toolbar indicator is refreshed from them.
        filters?.let {
            val viewModel = myScheduleViewModel
            viewModel.appliedFilters = it
            viewModel.updateFiltersState()
            // Re-emit the selected day so its observers run with the new filters
            viewModel.selectedDay.value = viewModel.selectedDay.value
        }
    }
}
