/*
 * Shows an event's or an agenda session's attendees as a paged, swipe-refreshable list, with a
 * filter button in the toolbar and an offline banner. The navigation arguments pick the source
 * once. onActivityCreated builds the adapter and paginator and asks the view model for the first
 * page. Pages reach the screen by two paths: filteredAttendees delivers the list to
 * submitAttendees, and uiEvents delivers paging state to onMoreAttendeesLoaded. The fields
 * lastAttendeeId, hasLoadedAllItems and loadRequested are shared by both paths and by
 * loadNextPage; they decide whether another page may be asked for and which cursor it uses.
 */
package com.quaderel.app.ui.event.attendees

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attendees2.AttendeesAdapter
import app.attendees2.AttendeesFragmentArgs
import app.attendees2.AttendeesUiState as AttendeesUIModel
import app.attendees2.AttendeesViewModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R
import app.factory.FilterViewModel
import injection.FragmentInjector
import app.clicks.DestinationChangeListener
import app.loading.AnimatedLoadingOverlay
import app.loading.ToggleLoadingIndicator
import app.event.main.EventMainViewModel
import app.navigation.actions.ActionGlobalFilterDialogFragment
import app.navigation.actions.ActionGlobalUserProfileFragment
import observer.BookingNavigationObserver
import pagination.PaginationLayoutHelper
import pagination.PaginationManager
import paging.Pagination
import app.domain.usecase.PersonListItem
import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.LoadAttendeesFromEventDomainBody
import analytics.trackScreen
import loading.LoadingItemCreator
import app.util.NavigationHelper
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show
import javax.inject.Inject

class AttendeesFragment : Fragment(), Pagination.Callbacks {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    // Pagination
    private var paginator: PaginationManager? = null
    /**
     * Starts true so that, together with a null lastAttendeeId, the first onActivityCreated still
     * loads a page; onMoreAttendeesLoaded and the Loading and Empty events overwrite it.
     */
    private var hasLoadedAllItems = true
    /**
     * Set when a page or a refresh is asked for and cleared when a result, Loading or Empty
     * arrives; loadNextPage returns early while it is set, so the paginator cannot start a second
     * load.
     */
    private var loadRequested = false
    /**
     * The cursor sent with each page request; null means nothing has been paged in yet.
     * requestAttendees and onMoreAttendeesLoaded use null to tell the first load apart from later
     * ones.
     */
    private var lastAttendeeId: String? = null

    internal val args: AttendeesFragmentArgs by navArgs()

    /**
     * The choice is made once per fragment. For example, sessionId 7 gives Session(eventId, 7).
     * sessionId -1 with initialFilterId 3 gives Event(eventId, 3), and sessionId -1 with
     * initialFilterId -1 gives Event(eventId, null).
     */
    private val attendeesSource: AttendeesSource by lazy {
        if (args.sessionId != -1)
            AttendeesSource.Session(args.eventId, args.sessionId)
        else AttendeesSource.Event(
            args.eventId,
            if (args.initialFilterId != -1)
                args.initialFilterId
            else null,
        )
    }
    private var adapter: AttendeesAdapter? = null
    private val onAttendeeClick: (IPerson) -> Unit = { person ->
        navigate(
            ActionGlobalUserProfileFragment(
                person.id, null, false
            )
        )
    }

    // Kept while the adapter is still empty on the first load; applied once submitAttendees() has put its list in.
    private var pendingMoreLoaded: AttendeesUIModel.MoreAttendeesLoaded? = null

    /**
     * Because the property is lazy, the observers below are registered only once per fragment
     * instance, when it is first read. That happens in onActivityCreated. They observe with the
     * fragment, not its view, as lifecycle owner.
     */
    private val attendeesViewModel: AttendeesViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(AttendeesViewModel::class.java).apply {
            uiEvents.observe(
                this@AttendeesFragment
            ) {
                when (it) {
                    is AttendeesUIModel.MoreAttendeesLoaded -> {
                        onMoreAttendeesLoaded(it)
                    }

                    is AttendeesUIModel.Loading -> {
                        // Loading clears the request flag and the end-of-list flag and hides the
                        // loading row, so the paginator may ask for a page again.
                        loadRequested = false
                        hasLoadedAllItems = false
                        paginator?.setLoading(false)
                    }

                    is AttendeesUIModel.RefreshSuccess -> {
                        // A refresh result goes through the same paging path as a normal page,
                        // then the swipe spinner is stopped and a success snackbar is shown.
                        onMoreAttendeesLoaded(it.uiModel)
                        requireView().findViewById<SwipeRefreshLayout>(R.id.attendees_swipe_container).isRefreshing =
                            false
                        showSnackbar(
                            text = resources.getString(R.string.connection_refreshed_successfully),
                            colorId = R.color.snackbar_green_background_color
                        )
                    }

                    is AttendeesUIModel.Empty -> {
                        // Empty stops the swipe spinner and resets paging in the same way as
                        // Loading.
                        requireView().findViewById<SwipeRefreshLayout>(R.id.attendees_swipe_container).isRefreshing =
                            false
                        loadRequested = false
                        hasLoadedAllItems = false
                        paginator?.setLoading(false)
                    }

                    else -> {}
                }
            }
            responseEvents.observe(this@AttendeesFragment, this@AttendeesFragment::handleEvent)
            filteredAttendees.observe(this@AttendeesFragment) {
                submitAttendees(it)
            }
            filterEvents.observe(this@AttendeesFragment) { event ->
                event?.let {
                    // The last argument works out to the session id as a string, or to null when
                    // sessionId is -1. The first takeIf alone would turn -1 into the text "null",
                    // and the second takeIf replaces that with a real null.
                    this@AttendeesFragment.navigate(
                        ActionGlobalFilterDialogFragment(
                            it.filters.toTypedArray(),
                            mainViewModel.eventColors,
                            args.componentId,
                            args.sessionId.takeIf { id -> id != -1 }
                                .toString()
                                .takeIf { _ -> args.sessionId != -1 }
                        )
                    )
                }
            }
            // The three states map to the toolbar like this: filters applied shows the container
            // with its indicator; no filters applied shows the container only; no state hides the
            // filter container.
            filterState.observe(this@AttendeesFragment) {
                val filtersApplied = it?.areFiltersApplied
                when (filtersApplied) {
                    true -> {
                        activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar).showFilterContainerAndIndicator()
                    }

                    false -> {
                        activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar).showFilterContainer()
                    }

                    null -> {
                        activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar)
                            .findViewById<FrameLayout>(R.id.appbar_filter_container).hide()
                    }

                }
            }
        }
    }
    private val mainViewModel: EventMainViewModel by lazy {
        // Scoped to the activity, so the connection status is shared with other screens. A null
        // status leaves the offline snackbar as it is.
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java).apply {
            connectionStatus.observe(this@AttendeesFragment) { isOnline ->
                if (isOnline != null) {
                    if (isOnline) {
                        dismissPermanentOfflineSnackbar()
                    } else {
                        showPermanentOfflineSnackbar()
                    }
                }
            }
        }
    }
    private val filterViewModel: FilterViewModel by lazy {
        // Each filter list published by the activity-scoped filter view model is passed on to this
        // screen's view model.
        ViewModelProviders.of(activity!!, viewModelFactory).get(FilterViewModel::class.java).apply {
            filterItems.observe(this@AttendeesFragment) { filters ->
                filters?.let { attendeesViewModel.setFilters(it) }
            }
        }
    }
    private var destinationChangeListener = DestinationChangeListener(this)

    /**
     * Injection runs before super.onAttach. The screen timer and the screen tracking call both get
     * the source's view tag, the component id, and the session id as a string, or null when it is
     * -1.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(viewTag(), args.componentId, args.sessionId.takeIf { it != -1 }?.toString())
            .attachTo(this)
        trackScreen(viewTag(), args.componentId, args.sessionId.takeIf { it != -1 }?.toString())

        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Paired with onResume, so the destination listener is registered only while the fragment is
     * resumed.
     */
    override fun onPause() {
        NavigationHelper.getNavController(this).removeOnDestinationChangedListener(destinationChangeListener)
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_attendees,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        restoreToolbarIcon()
        NavigationHelper.getNavController(this)
            .addOnDestinationChangedListener(destinationChangeListener)
        // The filter state is recomputed on each resume, which updates the toolbar's filter
        // container through the filterState observer.
        attendeesViewModel.updateFilterState()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.args.toolbarTitle?.let {
            setToolbarTitle(it)
        }

        BookingNavigationObserver(
            lifecycleOwner = viewLifecycleOwner,
            progressIndicator = AnimatedLoadingOverlay(this),
            networkErrorLiveData = attendeesViewModel.eventUserResponses
        )

        setupSearchListener(SearchConfig.AttendeesSearchConfig(attendeesSource = attendeesSource))

        // The adapter lives as long as the fragment, not the view. A recreated view reuses it and
        // re-submits the list the view model already holds.
        if (adapter == null) {
            adapter = AttendeesAdapter(onAttendeeClick)
        }
        attendeesViewModel.filteredAttendees.value?.let { submitAttendees(it) }

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.attendees_recycler_view)

        val dividerItemDecoration = n_2(recyclerView.context)
        dividerItemDecoration.a =
            ContextCompat.getDrawable(recyclerView.context!!, R.drawable.item_space_divider_1dp)!!
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = adapter

        // A swipe and a tap on the empty placeholder both go through requestAttendees.
        requireView().findViewById<SwipeRefreshLayout>(R.id.attendees_swipe_container)
            .setOnRefreshListener {
                requestAttendees()
            }

        requireView().findViewById<EmptyStatePlaceholder>(R.id.empty_attendees_container)
            .setOnClickListener {
                requestAttendees()
            }

        // The filter popup is posted only when the view model already holds a non-empty filter
        // list.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnFilterClickListener {
            attendeesViewModel.filters.value?.let {
                if (it.isNotEmpty()) {
                    attendeesViewModel.filterEvents.postValue(
                        AttendeesUIModel.ShowFilterPopup(it)
                    )
                }
            }
        }
        // A new paginator is built for each new view, because it is bound to this view's
        // RecyclerView; the previous one is reset first.
        paginator?.reset()
        val paginationRecyclerView = requireView().findViewById<RecyclerView>(R.id.attendees_recycler_view)
        val loadingItemCreator = LoadingItemCreator()
        // The adapter was set a few lines above, so this check fails only if that assignment
        // changes. The layout manager check throws if the layout leaves the RecyclerView without
        // one.
        if (paginationRecyclerView.adapter == null) {
            throw IllegalStateException("Adapter needs to be set!")
        }
        if (paginationRecyclerView.layoutManager == null) {
            throw IllegalStateException("LayoutManager needs to be set on the RecyclerView")
        }
        val layoutHelper = PaginationLayoutHelper(paginationRecyclerView.layoutManager)
        val newPaginator = PaginationManager(
            paginationRecyclerView,
            this,
            true,
            loadingItemCreator,
            layoutHelper
        )
        paginator = newPaginator

        // This observer takes the paginator as its progress indicator, so it has to be created
        // after newPaginator exists.
        BookingNavigationObserver(
            lifecycleOwner = viewLifecycleOwner,
            progressIndicator = ToggleLoadingIndicator(newPaginator),
            networkErrorLiveData = attendeesViewModel.agendaSessionResponses
        )

        // The condition is true when paging is still open, or on the very first run, when
        // hasLoadedAllItems is still true and no cursor is set. After a view is recreated at the
        // end of a fully loaded list, nothing is reloaded.
        if (!hasLoadedAllItems || (hasLoadedAllItems && lastAttendeeId == null)) {
            attendeesViewModel.attendeesSource.value = attendeesSource
            when (attendeesSource) {
                is AttendeesSource.Event -> {
                    attendeesViewModel.loadUserTags(displayType = (attendeesSource as AttendeesSource.Event).parentId)
                }
                is AttendeesSource.Session -> {
                    attendeesViewModel.loadUserTags(displayType = null)
                }
            }
            // If a load is already in flight, the user tags are still loaded but no second page
            // request is sent.
            if (!loadRequested) when (attendeesSource) {
                is AttendeesSource.Event -> {
                    attendeesViewModel.loadAttendees(args.eventId, lastAttendeeId, false)

                }
                is AttendeesSource.Session -> {
                    attendeesViewModel.loadAgendaSessionAttendees(
                        eventId = args.eventId,
                        agendaSessionId = args.sessionId,
                        lastAttendeeId = lastAttendeeId,
                        isRefresh = false
                    )

                }
            }
        }
        // starts observing the applied filters
        filterViewModel

        //to handle offline banner
        mainViewModel
    }

    /**
     * When the search returns OK, its result extra is read as an IPerson and that person's profile
     * is opened; any other request or result code does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            //friend search
            438 -> {
                if (resultCode == Activity.RESULT_OK) {
                    (data!!.getSerializableExtra("SEARCH_RESULT_FRIEND") as IPerson).let {
                        navigate(
                            ActionGlobalUserProfileFragment(
                                it.id, null, false
                            )
                        )
                    }
                }
            }
        }
    }

    private fun viewTag(): ViewTag {
        return when (attendeesSource) {
            is AttendeesSource.Event -> ViewTag.EventAttendeesViewTag
            is AttendeesSource.Session -> ViewTag.AgendaSessionAttendeesViewTag
        }
    }

    /**
     * A session list always shows the back/exit icon, and an event list shows it only when it was
     * opened with an initial filter id.
     */
    internal fun restoreToolbarIcon() {
        when (val source = attendeesSource) {
            is AttendeesSource.Session -> {
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.showBackExitIcon()
            }

            is AttendeesSource.Event -> {
                if (source.parentId != null) {
                    activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.showBackExitIcon()
                }
            }
        }
    }

    /**
     * Called by the paginator. It sends the stored cursor, so each request continues after the
     * last attendee of the previous page.
     */
    override fun loadNextPage() {
        if (loadRequested) {
            return
        }
        loadRequested = true
        when (attendeesSource) {
            is AttendeesSource.Event -> {
                attendeesViewModel.loadAttendees(args.eventId, lastAttendeeId, false)
            }
            is AttendeesSource.Session -> {
                attendeesViewModel.loadAgendaSessionAttendees(
                    eventId = args.eventId,
                    agendaSessionId = args.sessionId,
                    lastAttendeeId = lastAttendeeId,
                    isRefresh = false
                )
            }
        }
    }

    /**
     * Once a page has been loaded or a load is pending, the first page is fetched again straight
     * from the use cases with a null cursor, and the result goes to the view model's refresh
     * handlers. Before that, the normal load is asked for with isRefresh set to true. In both
     * cases loadRequested stays set until a result, Loading or Empty event clears it.
     */
    private fun requestAttendees() {
        if (lastAttendeeId != null || loadRequested) {
            // reloads the first page straight from the use cases
            when (attendeesSource) {
                is AttendeesSource.Event -> with(attendeesViewModel) {
                    disposables.add(
                        loadAttendeesUseCase.execute(LoadAttendeesFromEventDomainBody(args.eventId, null))
                            .subscribe({ onAttendeesRefreshed(it) }, { onAttendeesRefreshFailed(it) })
                    )
                }
                is AttendeesSource.Session -> with(attendeesViewModel) {
                    disposables.add(
                        loadAgendaSessionAttendeesUseCase.execute(
                            LoadAttendeesFromAgendaSessionDomainBody(args.eventId, args.sessionId, 40, null)
                        ).subscribe({ onSessionAttendeesRefreshed(it) }, { onSessionAttendeesRefreshFailed(it) })
                    )
                }
            }
        } else {
            when (attendeesSource) {
                is AttendeesSource.Event -> attendeesViewModel.loadAttendees(args.eventId, lastAttendeeId, true)
                is AttendeesSource.Session -> attendeesViewModel.loadAgendaSessionAttendees(
                    args.eventId,
                    args.sessionId,
                    lastAttendeeId,
                    true
                )
            }
        }
        loadRequested = true
    }

    override fun isEndOfList(): Boolean = hasLoadedAllItems
    override fun isLoadRequested(): Boolean = loadRequested

    private fun submitAttendees(data: List<PersonListItem>?) {
        // Both counts are null when there is no adapter and no data, and they then count as equal.
        val currentCount = adapter?.itemCount
        val submittedCount = data?.count()

        // A submitted list no longer than the one shown, while more pages exist, adds nothing new.
        // For example, 20 rows shown and 20 submitted asks for the next page right away.
        if ((submittedCount == currentCount) && !hasLoadedAllItems) {
            loadNextPage()
        }

        // A null or empty list shows the placeholder instead of the RecyclerView.
        if (data.isNullOrEmpty()) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.empty_attendees_container)
                .show()
            requireView().findViewById<RecyclerView>(R.id.attendees_recycler_view).hide()
        } else {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.empty_attendees_container)
                .hide()
            requireView().findViewById<RecyclerView>(R.id.attendees_recycler_view).show()
        }

        // Apply any model that arrived while the adapter was empty, once the list is in it (a list
        // that follows another is diffed in the background and comes in later), while the view is
        // still there; else a recreated view's submit of the same list applies it.
        adapter?.submitList(data) { if (view != null) pendingMoreLoaded?.let { onMoreAttendeesLoaded(it) } }
    }

    /**
     * Applies the paging state carried by one loaded page: end-of-list flag, loading row, cursor,
     * request flag and placeholder.
     */
    private fun onMoreAttendeesLoaded(uiModel: AttendeesUIModel.MoreAttendeesLoaded) {
        // On the first load, while the adapter is still empty, the model is kept
        // until submitAttendees() has delivered the list.
        if (lastAttendeeId == null && adapter?.itemCount == 0 && pendingMoreLoaded == null) {
            pendingMoreLoaded = uiModel
            return
        }
        pendingMoreLoaded = null

        // For example, a page with hasLoadedAllItems false keeps the loading row visible, and the
        // paginator's isEndOfList then returns false.
        hasLoadedAllItems = uiModel.hasLoadedAllItems
        // The loading row follows the page (posted after the load's HideLoading, which hides it).
        paginator?.setLoading(!hasLoadedAllItems)
        lastAttendeeId = uiModel.lastAttendeeId
        loadRequested = false

        // Once a cursor exists, the placeholder switches to the filter text and drops
        // tap-to-reload, because an empty list from then on comes from filtering.
        if (uiModel.lastAttendeeId != null) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.empty_attendees_container)
                .apply {
                    hideTapToReload()
                    setText(this@AttendeesFragment.getString(R.string.filter_placeholder_text))
                }
        }

        // The placeholder stays visible only when the list is finished, the adapter holds no rows
        // and filters are applied; every other case hides it.
        if (hasLoadedAllItems && adapter?.itemCount == 0 && attendeesViewModel.filterState.value?.areFiltersApplied == true) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.empty_attendees_container)
                .show()
            return
        }

        requireView().findViewById<EmptyStatePlaceholder>(R.id.empty_attendees_container)
            .hide()
    }
}
