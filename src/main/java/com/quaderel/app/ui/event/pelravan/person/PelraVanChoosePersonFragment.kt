/*
 * Shows a paged, filterable list of attendees for one component of an event. When a person is
 * picked, by a tap or as the search screen's result, it opens the meeting screen in Create mode
 * for that person. ChoosePersonViewModel does the loading. Its LiveData streams, observed from
 * lazy initialisers, drive the adapter (mappedAttendees), the paging flags (events) and the filter
 * toolbar (filterState, filterPopupEvents). Paging runs through the a_2.a_3 overrides l0, m and G:
 * the fragment passes itself to an e_2 built over the RecyclerView in onActivityCreated and
 * released in onDestroyView. A first page that arrives before its list is parked in pendingState
 * and replayed once the list is submitted.
 */
package com.quaderel.app.ui.event.pelravan.person

import analytics.trackScreenView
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.attendees2.AttendeesAdapter
import app.domain.usecase.PersonListItem
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R
import app.factory.FilterViewModel
import injection.FragmentInjector
import javax.inject.Inject
import jo.a_2
import ko.e_2
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.loading.ToggleLoadingIndicator
import app.event.main.EventMainViewModel
import app.navigation.actions.ActionGlobalPelraVanMeetingFragment
import app.navigation.actions.ActionGlobalFilterDialogFragment
import observer.BookingNavigationObserver
import app.util.CommonUtils
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show
import app.pelravan.person.ChoosePersonEvent as PelraVanChoosePersonUIModel
import app.pelravan.person.ChoosePersonViewModel
import app.pelravan.person.PelraVanChoosePersonFragmentArgs

class PelraVanChoosePersonFragment : Fragment(), a_2.a_3 {

    private val navArgs by navArgs<PelraVanChoosePersonFragmentArgs>()
    /**
     * Rebuilt in each onActivityCreated and set to null in onDestroyView, so it only ever refers
     * to the current view's RecyclerView.
     */
    private var paginator: e_2? = null

    /**
     * True from the moment l0 sends a request until a page result or failure clears it; l0 uses it
     * to allow one load at a time.
     */
    private var loading = false
    /**
     * Starts true and is only updated from the page results in onPersonsLoaded and the two failure
     * branches of updateFragmentState.
     */
    private var hasLoadedAllItems = true
    /**
     * Despite its name, onPersonsLoaded sets this to the lastPersonId of the latest page, and l0
     * sends it as the start point for the next page; null means no page has been applied yet.
     */
    private var searchQuery: String? = null
    /**
     * Holds a first page whose result came before any rows were in the adapter, until
     * submitPersons replays it.
     */
    private var pendingState: PelraVanChoosePersonUIModel.MorePersonsLoaded? = null

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    /**
     * Bound to the activity, so it is shared with sibling fragments; the observer on
     * connectionStatus is registered on first access, which onActivityCreated forces at its end.
     */
    private val _mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java).apply {
            observe(connectionStatus, ::onConnectionStatusChange)
        }
    }
    /**
     * All five observers are attached when this is first read, which happens in the first
     * BookingNavigationObserver call of onActivityCreated.
     */
    private val _choosePersonViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(ChoosePersonViewModel::class.java).apply {
            observe(mappedAttendees, ::submitPersons)
            observe(events, ::updateFragmentState)
            observe(networkState, ::updateNetworkState)
            observe(filterPopupEvents, ::showFilterPopup)
            observe(filterState, ::onFiltersIndicatorStateUpdate)
        }
    }
    /**
     * Activity-scoped, so the filter dialog can publish filterItems here and this fragment
     * receives them through onApplyFilters.
     */
    private val _filterViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(FilterViewModel::class.java).apply {
            observe(filterItems, ::onApplyFilters)
        }
    }

    private var adapter: AttendeesAdapter? = null

    private val onPersonClickListener: (IPerson) -> Unit = { attendee ->
        navigateToCreateMeeting(attendee)
    }

    override fun onActivityCreated(
        savedInstanceState: Bundle?
    ) {
        super.onActivityCreated(savedInstanceState)

        // Ties loadMoreLoadingState to a full-screen animated overlay, while searchLoadingState is
        // tied further down to a ToggleLoadingIndicator wrapping the e_2.
        BookingNavigationObserver(
            this,
            AnimatedLoadingOverlay(this),
            _choosePersonViewModel.loadMoreLoadingState
        )

        setupSearchListener(
            SearchConfig.ComponentAttendeesSearchConfig(navArgs.component.eventId, navArgs.component.id)
        )

        requireView().findViewById<SwipeRefreshLayout>(R.id.bm_attendees_swipe_container)
            .setOnRefreshListener {
                loadAttendees()
            }

        // The toolbar belongs to the activity, so the safe call skips the listener when the
        // fragment is detached. A click with no filters loaded, null or an empty list, does
        // nothing.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)
            ?.setOnFilterClickListener {
                val filters = _choosePersonViewModel.filters.value
                if (!filters.isNullOrEmpty()) {
                    _choosePersonViewModel.filterPopupEvents.value =
                        PelraVanChoosePersonUIModel.ShowFilterPopup(filters)
                }
            }
        requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_attendees_empty_placeholder)
            .setOnClickListener { loadAttendees() }

        // The adapter is recreated with each view; the retained ViewModel's list is resubmitted at
        // once so a recreated view shows the earlier rows without reloading.
        adapter = AttendeesAdapter(onPersonClickListener)
        _choosePersonViewModel.mappedAttendees.value?.let { adapter?.submitList(it) }
        requireView().findViewById<RecyclerView>(R.id.bm_attendees_recycler_view).apply {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.item_space_divider_1dp
                    )!!
                )
            })
            adapter = this@PelraVanChoosePersonFragment.adapter
        }

        // A null list means the ViewModel has never loaded, so this is the first creation rather
        // than a view rebuild. The cast requires the source to be Attendees; any other subtype
        // throws ClassCastException.
        if (_choosePersonViewModel.mappedAttendees.value == null) {
            _choosePersonViewModel.loadFilters(
                navArgs.source as PelraVanPersonSourceDomainModel.Attendees
            )
            // Requests the first page; searchQuery is still null here, so loading starts from the
            // beginning.
            l0()
        }

        // Releases any earlier e_2 before a new one is made for this view.
        paginator?.d()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.bm_attendees_recycler_view)
        val loadingItemCreator = CommonUtils
        // The adapter was set a few lines up; this fragment never sets a layout manager, so that
        // has to come from the inflated layout, or the check throws.
        if (recyclerView.adapter == null) {
            throw IllegalStateException("Adapter needs to be set!")
        }
        if (recyclerView.layoutManager == null) {
            throw IllegalStateException("LayoutManager needs to be set on the RecyclerView")
        }
        val newPaginator = e_2(
            recyclerView,
            this@PelraVanChoosePersonFragment,
            true,
            loadingItemCreator,
            ko.a_2(recyclerView.layoutManager)
        )
        paginator = newPaginator
        BookingNavigationObserver(
            this,
            ToggleLoadingIndicator(newPaginator),
            _choosePersonViewModel.searchLoadingState
        )

        // These reads exist only to trigger the lazy initialisers, so that the filter and
        // connection observers get registered.
        _filterViewModel
        _mainViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // person picked on the search screen
        if (requestCode == 443) {
            if (resultCode == Activity.RESULT_OK) {
                // A null Intent with RESULT_OK throws here, and the extra has to deserialise to an
                // IPerson.
                navigateToCreateMeeting(data!!.getSerializableExtra("SEARCH_RESULT_FRIEND") as IPerson)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection has to finish before the lazy ViewModels read viewModelFactory; navArgs can
        // already be read here because fragment arguments are set before attach.
        FragmentInjector.inject(this)

        val viewTag = ViewTag.PelraVanChoosePersonViewTag
        ScreenOnTimeTimer(viewTag, navArgs.component.id, null).start(this)
        trackScreenView(viewTag, navArgs.component.id)

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_business_matching_choose_person, container, false)

    override fun onDestroyView() {
        paginator?.d()
        paginator = null
        super.onDestroyView()
    }

    /**
     * Loads the next page. The guard drops calls while a request is in flight, for example
     * repeated scroll callbacks or the re-request made by submitPersons. The final false
     * distinguishes it from loadAttendees, which passes true.
     */
    override fun l0() {
        if (loading) return
        loading = true

        when (navArgs.source) {
            is PelraVanPersonSourceDomainModel.Attendees -> {
                _choosePersonViewModel.loadPersons(
                    navArgs.component.eventId,
                    navArgs.component.id,
                    searchQuery,
                    false
                )
            }
        }
    }

    override fun m(): Boolean = loading

    override fun G(): Boolean = hasLoadedAllItems

    override fun onResume() {
        super.onResume()
        // Recomputes the filter state on every resume, so the toolbar indicator shows filters
        // applied while the screen was in the background.
        _choosePersonViewModel.updateFiltersState()
    }

    /**
     * Runs from a swipe-to-refresh or a tap on the empty placeholder. Once a page has set
     * searchQuery, or while a load is running, it asks for a refresh, which reports back as
     * RefreshSuccess or RefreshFailed. Otherwise it reloads from the start with the flag set to
     * true.
     */
    private fun loadAttendees() {
        if (searchQuery != null || loading) {
            when (navArgs.source) {
                is PelraVanPersonSourceDomainModel.Attendees -> {
                    _choosePersonViewModel.refreshPersons(
                        navArgs.component.eventId,
                        navArgs.component.id
                    )
                }
            }
        } else {
            when (navArgs.source) {
                is PelraVanPersonSourceDomainModel.Attendees -> {
                    _choosePersonViewModel.loadPersons(
                        navArgs.component.eventId,
                        navArgs.component.id,
                        searchQuery,
                        true
                    )
                }
            }
        }
    }

    private fun submitPersons(persons: List<PersonListItem>?) {
        // If the new list has as many rows as the adapter already shows while more pages exist,
        // for example 20 and 20, another page is requested; l0 ignores this while a load is
        // running.
        if (persons?.size == adapter?.itemCount && !hasLoadedAllItems) {
            l0()
        }
        adapter?.submitList(persons)
        if (persons.isNullOrEmpty()) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_attendees_empty_placeholder).show()
            requireView().findViewById<RecyclerView>(R.id.bm_attendees_recycler_view).hide()
        } else {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_attendees_empty_placeholder).hide()
            requireView().findViewById<RecyclerView>(R.id.bm_attendees_recycler_view).show()
        }
        // Replays a parked first page now that its rows have been submitted; because pendingState
        // is non-null, onPersonsLoaded will not park it again.
        pendingState?.let { uiModel -> onPersonsLoaded(uiModel) }
    }

    private fun updateFragmentState(uiModel: PelraVanChoosePersonUIModel?) {
        when (uiModel) {
            is PelraVanChoosePersonUIModel.MorePersonsLoaded -> {
                onPersonsLoaded(uiModel)
            }
            is PelraVanChoosePersonUIModel.MorePersonsFailed -> {
                loading = false
                // Reset to false so paging is still allowed after a failed page, letting a later
                // scroll retry.
                hasLoadedAllItems = false
                paginator?.a(false)
            }
            is PelraVanChoosePersonUIModel.RefreshFailed -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.bm_attendees_swipe_container).isRefreshing = false
                loading = false
                hasLoadedAllItems = false
                paginator?.a(false)
            }
            is PelraVanChoosePersonUIModel.RefreshSuccess -> {
                requireView().findViewById<SwipeRefreshLayout>(R.id.bm_attendees_swipe_container).isRefreshing = false
                // A refresh result wraps a normal page result, so the paging flags and placeholder
                // are updated exactly as for a page load.
                onPersonsLoaded(uiModel.uiModel)
                showSnackbar(
                    getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
            }
            else -> {}
        }
    }

    private fun updateNetworkState(networkState: NetworkUIModel) {
        handleEvent(networkState)
    }

    private fun showFilterPopup(popup: PelraVanChoosePersonUIModel.ShowFilterPopup?) {
        popup?.let {
            navigate(
                ActionGlobalFilterDialogFragment(
                    it.filters.toTypedArray(),
                    _mainViewModel.eventColors,
                    navArgs.component.id,
                    null
                )
            )
        }
    }

    /**
     * Null means no filter state is known, so the whole filter container is hidden; true or false
     * shows it with or without the applied-filters indicator.
     */
    private fun onFiltersIndicatorStateUpdate(state: PelraVanChoosePersonUIModel.FiltersStateUpdate?) {
        when (state?.areFiltersApplied) {
            true -> activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar)
                .showFilterContainerAndIndicator()
            false -> activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar)
                .showFilterContainer()
            null -> activity!!.findViewById<MeetingAppBar>(R.id.main_toolbar)
                .findViewById<FrameLayout>(R.id.appbar_filter_container).hide()
        }
    }

    private fun onConnectionStatusChange(isConnected: Boolean?) {
        if (isConnected == true) dismissPermanentOfflineSnackbar()
        else if (isConnected == false) showPermanentOfflineSnackbar()
    }

    private fun onApplyFilters(filters: List<FilterItem>?) {
        // A null value from the shared FilterViewModel is ignored rather than clearing the
        // filters.
        if (filters != null) _choosePersonViewModel.applyFilters(filters)
    }

    private fun onPersonsLoaded(uiModel: PelraVanChoosePersonUIModel.MorePersonsLoaded) {
        // first page arrived before the persons list; replay it once the list is submitted
        if (uiModel.lastPersonId == null && adapter?.itemCount == 0 && pendingState == null) {
            pendingState = uiModel
            return
        }

        pendingState = null
        loading = false
        hasLoadedAllItems = uiModel.hasLoadedAllItems
        // The loading row follows the page: the load's end (HideLoading) hides it, and may come after
        // the list's rows, which otherwise were the last to set it.
        paginator?.a(!hasLoadedAllItems)
        // Saves this page's last person id as the start point for the next l0 call.
        searchQuery = uiModel.lastPersonId

        // Once any page has loaded, the placeholder shows the filter text without the reload
        // prompt, since an empty list then comes from filters rather than a failed load.
        if (searchQuery != null) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_attendees_empty_placeholder)
                .run {
                    hideTapToReload()
                    setText(getString(R.string.filter_placeholder_text))
                }
        }

        // The placeholder appears only when paging is finished and no rows exist; with more pages
        // pending it stays hidden even if the list is momentarily empty.
        if (hasLoadedAllItems && adapter?.itemCount == 0) {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_attendees_empty_placeholder)
                .show()
        } else {
            requireView().findViewById<EmptyStatePlaceholder>(R.id.bm_attendees_empty_placeholder)
                .hide()
        }
    }

    /**
     * Shared by row taps and the search screen's result, so both open the meeting screen in Create
     * mode with this screen as the origin.
     */
    private fun navigateToCreateMeeting(person: IPerson) {
        navigate(
            ActionGlobalPelraVanMeetingFragment(
                navArgs.component,
                person,
                PelraVanMeetingFragmentType.Create,
                PelraVanMeetingNavigationOrigin.PelraVanChoosePerson
            )
        )
    }

}
