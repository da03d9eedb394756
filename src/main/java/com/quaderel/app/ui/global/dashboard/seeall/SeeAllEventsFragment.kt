/*
 * Shows a full list of events in one of three modes chosen by the navigation args: events near the
 * user, a paginated list identified by id, or the user's own events grouped into ongoing, upcoming
 * and past sections. In the two paged modes, a non-null connection status from the list view model
 * builds a LivePagedList and posts a loaded state into that view model's uiEvents, whose observer
 * then binds an EventsAdapter. The eventsLoaded flag stops that build once a list has been set up.
 * In my-events mode, the dashboard view model supplies the events instead and a sectioned adapter
 * is built. Clicks go to the activity-scoped main view model, and its EventPrepared state fetches
 * the event and hands it to MainActivity.
 */
package com.quaderel.app.ui.global.dashboard.seeall

import analytics.trackScreen
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActivityNavigatorExtras
import androidx.navigation.fragment.navArgs
import androidx.paging.LivePagedListBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import app.dashboard.DashboardState as DashboardUIModel
import app.dashboard.DashboardViewModel
import com.quaderel.app.ui.global.search.SearchConfig
import app.event.main.EventMainViewModel
import com.quaderel.app.ui.main.MainActivity
import app.event.main.MainViewEvent as MainUIModel
import app.eventlist.EventListState as SeeAllEventsUIModel
import app.eventlist.EventListViewModel
import app.eventlist.SeeAllEventsObserver
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.eventlist.EventListType
import com.quaderel.domain.event.model.EventDomainModel
import app.domain.event.EventIdDomainBody
import app.domain.event.EventWithComponentsDomainModel
import com.quaderel.numeractive.R
import eventlist.EventListItem
import eventlist.EventListSectionAdapter
import eventlist.EventsAdapter
import events.EventPagingSourceFactory
import events.NearbyEventsPagingSourceFactory
import injection.FragmentInjector
import javax.inject.Inject
import app.loading.ShimmerLoadingIndicator
import org.joda.time.DateTime
import app.event.list.PaginatedEventList
import scheduling.RxTransformers
import app.viewmodel.MapViewModelFactory
import views.hide

class SeeAllEventsFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Assigned only in setupEvents; nothing else reads it.
     */
    private lateinit var paginatedEventList: PaginatedEventList
    /**
     * Created in onViewCreated, so setupEvents and updateMyEvents must not run before the view
     * exists.
     */
    private lateinit var loadingIndicator: ShimmerLoadingIndicator

    /**
     * eventListArgs must carry userCoordinates for EVENTS_NEAR_YOU and eventListId for
     * PAGINATED_EVENTS, because later code dereferences them with !! and throws otherwise.
     */
    private val args by navArgs<SeeAllEventsFragmentArgs>()

    /**
     * Guards onConnectionStatusChange. setupEvents sets it, and onViewCreated sets it in MY_EVENTS
     * mode so that the paged-list path never runs there.
     */
    private var eventsLoaded: Boolean = false

    /**
     * The observers are registered on first access, with the fragment as lifecycle owner. Each
     * status from resourceHelper can therefore trigger a list build.
     */
    private val seeAllEventsViewModel: EventListViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(EventListViewModel::class.java)
            .apply {
                uiEvents.observe(this@SeeAllEventsFragment, ::onSeeAllEventsFragmentStatusChanged)
                resourceHelper.observe(this@SeeAllEventsFragment, ::onConnectionStatusChange)
                eventList.observe(this@SeeAllEventsFragment, ::onEventUpdate)
            }
    }

    /**
     * Only touched in MY_EVENTS mode, so updateMyEvents is never registered for the other modes.
     */
    private val dashboardViewModel: DashboardViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DashboardViewModel::class.java)
            .apply {
                this.myEventsChannel.observe(this@SeeAllEventsFragment, ::updateMyEvents)
            }
    }

    private val mainViewModel: EventMainViewModel by lazy {
        // Scoped to the activity, so the instance is shared with the host; activity!! throws if
        // the fragment is not attached.
        ViewModelProvider(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
            .apply {
                // Both streams feed the same handler, which only reacts to EventPrepared.
                mainUIModels.observe(this@SeeAllEventsFragment, ::onMainActivityStatusChanged)
                uiRelay.observe(this@SeeAllEventsFragment, ::onMainActivityStatusChanged)
            }
    }

    companion object {
        const val NO_ID = 0
    }

    override fun onAttach(context: Context) {
        // Injection must come first because every lazy view model reads viewModelFactory.
        FragmentInjector.inject(this)

        val tag = ViewTag.DashboardSeeAllEventsViewTag
        // The list id is the tracked item id, and it is null when the args carry no id, as in the
        // near-you and my-events modes.
        ScreenOnTimeTimer(
            tag,
            componentId = null,
            itemId = args.eventListArgs.eventListId?.toString()
        )
            .start(this)
        trackScreen(tag, itemId = args.eventListArgs.eventListId?.toString())
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_see_all_events, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The next two lines read the lazy view models only to create them, so that their
        // observers are attached before any view exists.
        super.onCreate(savedInstanceState)

        // initialize view model
        mainViewModel
        seeAllEventsViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the layout manager is set here; the adapter comes later from setupEvents or
        // updateMyEvents.
        requireView().findViewById<RecyclerView>(R.id.see_all_events_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
        }

        // The when is exhaustive over the three list types, so adding a type forces a search
        // config for it.
        val config = when (args.eventListArgs.eventListType) {
            EventListType.EVENTS_NEAR_YOU -> SearchConfig.EventsNearYouSearchConfig(
                args.eventListArgs.userCoordinates!!
            )
            EventListType.PAGINATED_EVENTS -> SearchConfig.SeeAllEventsSearchConfig(args.eventListArgs.eventListId!!)
            EventListType.MY_EVENTS -> SearchConfig.MyEventsSearchConfig.instance
        }

        setupSearchListener(config)

        val shimmerRecyclerView =
            requireView().findViewById<ShimmerRecyclerView>(R.id.shimmer_recycler_view)
        loadingIndicator = ShimmerLoadingIndicator(shimmerRecyclerView)

        // Setting the flag before creating the dashboard view model means any connection status
        // that arrives is ignored in this mode.
        if (args.eventListArgs.eventListType == EventListType.MY_EVENTS) {
            eventsLoaded = true
            dashboardViewModel.observeMyEvents()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        mainViewModel.observeCurrentEvent()
    }

    /**
     * Reached through the uiEvents observer. Each call installs a new EventsAdapter and starts a
     * new observation of the paged list.
     */
    private fun setupEvents(eventList: PaginatedEventList) {
        eventsLoaded = true
        loadingIndicator.show()

        paginatedEventList = eventList
        setToolbarTitle(paginatedEventList.title)
        requireView().findViewById<EmptyStatePlaceholder>(R.id.see_all_events_empty_container).hide()

        val eventsAdapter = EventsAdapter(::onEventClick)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.see_all_events_recycler_view)
        recyclerView.adapter = eventsAdapter
        // SeeAllEventsObserver passes each PagedList emitted by the LiveData to the adapter.
        paginatedEventList.livePagedLists.observe(
            this,
            SeeAllEventsObserver(eventsAdapter)
        )
    }

    // Region UI Events

    private fun onSeeAllEventsFragmentStatusChanged(state: SeeAllEventsUIModel) {
        // Every other state is ignored.
        when (state) {
            is SeeAllEventsUIModel.PaginatedEventListLoaded -> setupEvents(state.paginatedEventList)
            is SeeAllEventsUIModel.EventsNearYouLoaded -> setupEvents(state.eventsNearYou)
            else -> return
        }
    }

    private fun onConnectionStatusChange(connected: Boolean?) {
        // A null status is skipped. For example, a status of true with PAGINATED_EVENTS builds the
        // list and sets uiEvents; its observer runs setupEvents, which sets eventsLoaded, so later
        // statuses do nothing.
        if (connected != null && !eventsLoaded) {
            when (args.eventListArgs.eventListType) {
                EventListType.EVENTS_NEAR_YOU -> {
                    val viewModel = seeAllEventsViewModel
                    val userCoordinates = args.eventListArgs.userCoordinates!!
                    val sectionTitle = args.eventListArgs.title
                    // The factory is given an empty list and the view model's disposables, so its
                    // paging work is tracked alongside the view model's other subscriptions.
                    val dataSourceFactory = NearbyEventsPagingSourceFactory(
                        viewModel.eventsNearYouUseCase,
                        userCoordinates,
                        emptyList(),
                        viewModel.disposables
                    )
                    // Uses the view model's page config; the resulting LiveData loads pages only
                    // once something observes it.
                    val livePagedList =
                        LivePagedListBuilder(dataSourceFactory, viewModel._pagedListConfig).build()
                    // Writing to uiEvents instead of calling setupEvents directly sends both paged
                    // modes through the same observer path.
                    viewModel.uiEvents.value = SeeAllEventsUIModel.EventsNearYouLoaded(
                        PaginatedEventList(livePagedList, sectionTitle, userCoordinates = userCoordinates)
                    )
                }
                EventListType.PAGINATED_EVENTS -> {
                    val viewModel = seeAllEventsViewModel
                    val eventListId = args.eventListArgs.eventListId!!
                    val eventListTitle = args.eventListArgs.title
                    val dataSourceFactory = EventPagingSourceFactory(
                        viewModel.eventsUseCase,
                        eventListId,
                        emptyList(),
                        viewModel.disposables
                    )
                    val livePagedList =
                        LivePagedListBuilder(dataSourceFactory, viewModel._pagedListConfig).build()
                    viewModel.uiEvents.value = SeeAllEventsUIModel.PaginatedEventListLoaded(
                        PaginatedEventList(livePagedList, eventListTitle, eventListId)
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * Null emissions are skipped. The cast throws if the host is not MainActivity.
     */
    private fun onEventUpdate(event: EventWithComponentsDomainModel?) {
        if (event != null) {
            val mainActivity = activity as MainActivity
            mainActivity.onEventInfoReceived(event, null)
        }
    }

    /**
     * On EventPrepared, the event is fetched off the main thread and written to eventList, which
     * onEventUpdate observes. Errors are swallowed, and the subscription lives in the view model's
     * disposables.
     */
    private fun onMainActivityStatusChanged(state: MainUIModel) {
        when (state) {
            is MainUIModel.EventPrepared -> {
                val viewModel = seeAllEventsViewModel
                viewModel.disposables.add(
                    viewModel.getEventUseCase.execute(EventIdDomainBody(state.eventId))
                        .compose(RxTransformers.applySchedulers)
                        .subscribe({ event -> viewModel.eventList.value = event }, { })
                )
            }
            else -> return
        }
    }

    /**
     * The clicked view and the title become the shared-element pair for the transition to the
     * event.
     */
    private fun onEventClick(eventModel: EventDomainModel, view: View, title: String) {
        val extras = ActivityNavigatorExtras(
            ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!, view, title)
        )
        mainViewModel.navigateToEvent(eventModel, extras, title)
    }

    // endregion

    private fun updateMyEvents(state: DashboardUIModel) {
        // Other dashboard states leave the screen unchanged.
        if (state is DashboardUIModel.MyEventsLoaded) {
            val myEvents = state.myEvents

            val myEventItems = mutableListOf<EventListItem>()

            // Both ends are inclusive. With a start of 100 and an end of 200, an event is ongoing
            // at times 100 through 200, upcoming at 99 and past at 201.
            val ongoingEvents = myEvents.filter { event ->
                val currentTimestamp = DateTime().millis
                event.startDateTimestamp <= currentTimestamp &&
                        currentTimestamp <= event.endDateTimestamp
            }.toList()

            // A section header is added only when the section has events, so empty sections never
            // appear.
            if (ongoingEvents.isNotEmpty()) {
                val sectionItem = EventListItem.SectionItem(resources.getString(R.string.dashboard_ongoing_events))
                myEventItems.add(sectionItem)

                val eventsItems =
                    ongoingEvents.map { eventModel ->  EventListItem.EventItem(eventModel) }
                myEventItems.addAll(eventsItems)
            }

            // Strictly before the start time.
            val upcomingEvents = myEvents.filter { event ->
                DateTime().millis < event.startDateTimestamp
            }.toList()

            if (upcomingEvents.isNotEmpty()) {
                val sectionItem = EventListItem.SectionItem(resources.getString(R.string.dashboard_upcoming_events))
                myEventItems.add(sectionItem)

                val eventListItems =
                    upcomingEvents.map { eventModel ->  EventListItem.EventItem(eventModel) }
                myEventItems.addAll(eventListItems)
            }

            // Strictly after the end time.
            val pastEvents = myEvents.filter { event ->
                DateTime().millis > event.endDateTimestamp
            }.toList()

            if (pastEvents.isNotEmpty()) {
                val sectionItem = EventListItem.SectionItem(resources.getString(R.string.dashboard_past_events))
                myEventItems.add(sectionItem)

                val eventListItems =
                    pastEvents.map { eventModel ->  EventListItem.EventItem(eventModel) }
                myEventItems.addAll(eventListItems)
            }

            setToolbarTitle(args.eventListArgs.title)
            // With no events at all, the placeholder stays visible and no adapter is set.
            if (myEventItems.isNotEmpty()) {
                requireView().findViewById<EmptyStatePlaceholder>(R.id.see_all_events_empty_container)
                    .hide()

                val adapter = EventListSectionAdapter(myEventItems, ::onEventClick)
                requireView().findViewById<RecyclerView>(R.id.see_all_events_recycler_view).adapter =
                    adapter
            }

            // Called whether or not any items were found.
            loadingIndicator.show()
        }
    }
}
