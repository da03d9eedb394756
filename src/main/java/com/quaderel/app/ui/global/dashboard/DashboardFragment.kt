package com.quaderel.app.ui.global.dashboard

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActivityNavigator
import app.dashboard.ActionDashboardToSeeAllEvents
import app.dashboard.DashboardFragmentArgs
import app.dashboard.DashboardEventsObserver
import app.dashboard.DashboardSearchTouchListener
import app.dashboard.DashboardState
import app.dashboard.DashboardViewModel
import app.domain.event.DeleteEventsDomainBody
import app.domain.event.EventIdDomainBody
import app.event.list.EventList
import app.event.main.EventMainViewModel
import app.viewmodel.MapViewModelFactory
import com.google.android.gms.location.FusedLocationProviderClient
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.extension.navigate
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.dashboard.seeall.SeeAllEventsConfig
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.app.ui.widget.eventlist.EventHorizontalListLayout
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import injection.FragmentInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The start screen: the user's events, the events near the device, then one strip for each event
 * list the backend serves.
 * A touch on the search bar opens the event search, the QR button the QR reader (its result, an
 * event link, is handled by MainActivity), an event opens that event.
 */
class DashboardFragment : Fragment(), EventHorizontalListLayout.EventHorizontalListCallback {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Lazy, so the observers are registered once, on first access, with the fragment as lifecycle
     * owner.
     */
    private val dashboardViewModel: DashboardViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DashboardViewModel::class.java).apply {
            eventListsChannel.observe(this@DashboardFragment, ::onDashboardStateChanged)
            myEventsChannel.observe(this@DashboardFragment, ::onDashboardStateChanged)
            startJoinEventChannel.observe(this@DashboardFragment, ::onDashboardStateChanged)
            eventsNearYouChannel.observe(this@DashboardFragment, ::onDashboardStateChanged)
        }
    }

    /**
     * Scoped to the activity, so it is the host's own view model.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(EventMainViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.DashboardViewTag, null, null).start(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dashboard, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.create_account_search_bar_layout)
            .setOnTouchListener(DashboardSearchTouchListener(this))
        view.findViewById<View>(R.id.dashboard_qr_button).setOnClickListener { openQrReader() }
        view.findViewById<EventHorizontalListLayout>(R.id.dashboard_my_events_list)
            .setHorizontalEventListCallback(this)

        dashboardViewModel.observeMyEvents()
        loadEventLists()
        loadEventsNearYou()
        openDeepLink()
    }

    /**
     * With the location permission (as the venues and taxi screens ask for it), the events near
     * the device's last known place get a list of their own; without it, or with no fix, none.
     */
    private fun loadEventsNearYou() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
            != PackageManager.PERMISSION_GRANTED) return
        FusedLocationProviderClient(requireActivity()).lastLocation.addOnSuccessListener { location ->
            if (location != null && view != null) dashboardViewModel.loadEventsNearYou(requireContext(), location)
        }
    }

    /**
     * A deep link that the app was opened with (the graph's start arguments, as a notification
     * gives them) opens the current event at the component it names, once: the event is read with
     * its components and handed to the main screen.
     */
    private fun openDeepLink() {
        val deepLink = arguments?.let { DashboardFragmentArgs.fromBundle(it).deepLink } ?: return
        arguments?.remove("deep_link")
        val eventId = dashboardViewModel.storageRepository.getThemeColor() ?: return
        dashboardViewModel.disposables.add(dashboardViewModel.observeEventWithComponentsUseCase.execute(EventIdDomainBody(eventId))
            .firstElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (requireActivity() as MainActivity).onEventInfoReceived(it, deepLink) })
    }

    /**
     * Fetches the event lists; DashboardEventsObserver turns them into paged lists on
     * eventListsChannel.
     */
    private fun loadEventLists() {
        val useCase = dashboardViewModel.getEventsUseCase
        val observer = DashboardEventsObserver(dashboardViewModel, null, null, NetworkObserverMode.ALL)
        useCase.execute(useCase.galraToRepository.getCategories())
            .map { lists -> DashboardState.EventListLoaded(lists.map { EventList(it.title, it.id, it.events) }) }
            .subscribe(observer)
        dashboardViewModel.disposables.add(observer)
    }

    private fun onDashboardStateChanged(state: DashboardState) {
        when (state) {
            is DashboardState.MyEventsLoaded -> {
                requireView().findViewById<EventHorizontalListLayout>(R.id.dashboard_my_events_list)
                    .setupMyEvents(EventList(getString(R.string.dashboard_my_events), NO_ID, state.myEvents))
            }
            is DashboardState.PaginatedEventListLoaded -> {
                val container = requireView().findViewById<LinearLayout>(R.id.dashboard_event_lists_container)
                container.removeAllViews()
                state.paginatedEventLists.forEach { eventList ->
                    val layout = EventHorizontalListLayout(requireContext())
                    layout.setHorizontalEventListCallback(this)
                    container.addView(layout)
                    layout.showPaginatedEvents(eventList, this)
                }
            }
            is DashboardState.EventsNearYouLoaded -> {
                requireView().findViewById<EventHorizontalListLayout>(R.id.dashboard_events_near_you_list).apply {
                    visibility = View.VISIBLE
                    setupNearYouEvents(state.eventsNearYou, this@DashboardFragment)
                }
            }
            is DashboardState.StartJoinEvent -> mainViewModel.navigateToEvent(state.event, null, null)
            else -> return
        }
    }

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    fun openSearch(coordinates: Pair<Int, Int>, config: SearchConfig) {
        val intent = Intent(requireContext(), SearchActivity::class.java)
            .putExtra(SearchActivity.EXTRA_SEARCH_CONFIG, config)
            .putExtra(SearchActivity.EXTRA_CIRCULAR_REVEAL_X, coordinates.first)
            .putExtra(SearchActivity.EXTRA_CIRCULAR_REVEAL_Y, coordinates.second)
        startActivityForResult(intent, config.searchTypeId)
    }

    fun openQrReader() {
        val intent = Intent(requireContext(), QrReaderActivity::class.java)
        intent.putExtra("extra_qr_request_code", QR_REQUEST_CODE)
        startActivityForResult(intent, QR_REQUEST_CODE)
    }

    override fun onEventSelected(event: EventDomainModel) {
        mainViewModel.navigateToEvent(event, null, null)
    }

    override fun onEventClicked(event: EventDomainModel, logoImage: View, transitionName: String) {
        val extras = ActivityNavigator.Extras.Builder().setActivityOptions(
            ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), logoImage, transitionName)
        ).build()
        mainViewModel.navigateToEvent(event, extras, transitionName)
    }

    override fun onDeleteEvent(event: EventDomainModel) {
        mainViewModel.disposables.add(mainViewModel.deleteEventsUseCase
            .createEvent(DeleteEventsDomainBody(listOf(event.id))).subscribe({ }, { }))
    }

    override fun onSeeAllClicked(config: SeeAllEventsConfig) {
        navigate(ActionDashboardToSeeAllEvents(config))
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        private const val NO_ID = 0

        /**
         * MainActivity loads the event whose link the reader returns for this code.
         */
        private const val QR_REQUEST_CODE = 24423
    }
}
