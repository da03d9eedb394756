/*
 * Runs one full-screen search screen whose behaviour is set by a SearchConfig parcelable read from
 * the launching Intent. In onCreate the config picks one recycler adapter, and the same config
 * later routes each result update from the view model into that adapter, either as a paged list or
 * as a plain list. Typed text is debounced and posted to the view model's query, and the view
 * model answers through observed LiveData streams for results, errors and a loading flag. Opening
 * and closing play a circular reveal centred on screen coordinates from the Intent. Every
 * selection puts a result extra on the activity result and then closes through the same leaving
 * animation.
 */
package com.quaderel.app.ui.global.search

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import app.galritec.JalveTecAdapter as AudioVisualsRecyclerAdapter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.hideKeyboard
import com.quaderel.app.extension.showOfflineMessage
import com.quaderel.app.extension.showSnackbarNoAction
import com.quaderel.app.ui.UIMapper
import com.quaderel.app.ui.event.bravano.recycler.BravanoRecyclerAdapter
import com.quaderel.app.ui.event.interactivemap.adapter.InteractiveMapLocationRecyclerAdapter
import com.quaderel.app.ui.event.tickets.search.CommonTicketsRecyclerAdapter
import com.quaderel.app.ui.widget.session.SessionsRecyclerAdapter
import app.agenda5.AgendaItem as SessionListItem
import app.audiovisual.AudioVisualDomainModel
import com.quaderel.domain.jalvetec.model.AudioVisualType
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import factory.ViewModelFactory
import injection.Injector
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_search.*
import utils.DeepLinkHandler
import app.update.CursorUtils
import partnersearch.PartnerSearchAdapter as PartnersRecyclerAdapter
import app.resources.ResourcesAdapter as ResourcesRecyclerAdapter
import ui.search.adapter.EventSearchAdapter as EventsRecyclerAdapter
import ui.search.adapter.EventSearchListAdapter as PaginatedEventsRecyclerAdapter
import ui.search.adapter.PersonSearchAdapter as PaginatedPersonRecyclerAdapter
import ui.search.adapter.PersonSearchListAdapter as SpeakersRecyclerAdapter
import ui.search.adapter.CheckInUserSearchAdapter as UserCheckInRecyclerAdapter
import app.ui.mappers.SearchResult
import util.dpToPx as toPx
import app.listener.VenueSearchAdapter as VenuesRecyclerAdapter
import views.hide
import views.show

/**
 * Also acts as the host for the ticket adapter, which calls back into the two ticket click methods
 * below instead of taking lambdas.
 */
class SearchActivity : AppCompatActivity(),
    CommonTicketsRecyclerAdapter.HostCallbacks {
    /**
     * Built on first access, and that first access must come after _searchConfig is assigned in
     * onCreate, because the block reads it to decide which result stream to observe. In onCreate
     * the first access happens in the exhibitor and schedule branches, or at the config assignment
     * further down, and both come after the config is read from the Intent.
     */
    private val _searchViewModel: SearchViewModel by lazy {
        val viewModel: SearchViewModel = ViewModelProviders.of(
            this@SearchActivity,
            viewModelFactory
        ).get(SearchViewModel::class.java)

        // Only one of the two result streams is observed. Configs with paged results listen to
        // pagedResults, and configs with whole lists listen to searchResults. The two groups here
        // must stay in step with the adapter choice in onCreate and the routing in both update
        // methods.
        when (_searchConfig) {
            is SearchConfig.DashboardSearchConfig,
            is SearchConfig.SeeAllEventsSearchConfig,
            is SearchConfig.EventsNearYouSearchConfig,
            is SearchConfig.FriendsSearchConfig,
            is SearchConfig.AttendeesSearchConfig,
            is SearchConfig.UserCheckInSearchConfig,
            is SearchConfig.ComponentAttendeesSearchConfig -> {
                CursorUtils.observe(this, viewModel.pagedResults) {
                    this.onPaginatedSearchResultUpdate(it)
                }
            }
            is SearchConfig.MyEventsSearchConfig,
            is SearchConfig.ExhibitorSearchConfig,
            is SearchConfig.GeneralScheduleSearchConfig,
            is SearchConfig.MyScheduleSearchConfig,
            is SearchConfig.JalveTecSearchConfig,
            is SearchConfig.JalveTecCategorySearchConfig,
            is SearchConfig.SpeakersSearchConfig,
            is SearchConfig.VenuesSearchConfig,
            is SearchConfig.ResourcesSearchConfig,
            is SearchConfig.InteractiveMapSearchConfig,
            is SearchConfig.PartnersSearchConfig,
            is SearchConfig.TicketReservationSearchConfig -> {
                CursorUtils.observe(this, viewModel.searchResults) {
                    this.onSearchResultUpdate(it)
                }
            }
        }
        // Error and loading-flag observers are registered for every config, whichever result
        // stream was chosen above.
        CursorUtils.observe(this, viewModel.errorEvent) {
            this.updateNetworkState(it)
        }
        CursorUtils.observe(this, viewModel.queryTrigger) {
            this.updateNetworkIndicatorState(it)
        }

        viewModel
    }

    /**
     * Filled by Injector.inject at the start of onCreate, and needed before the lazy view model is
     * first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Set once from EXTRA_SEARCH_CONFIG in onCreate. It selects the adapter, the observed stream,
     * the hint and the result extra.
     */
    private lateinit var _searchConfig: SearchConfig

    /**
     * Only the adapter that matches the current config is ever initialised, so each update method
     * has to reach just the one its config branch created.
     */
    private lateinit var _paginatedEventsRecyclerAdapter: PaginatedEventsRecyclerAdapter
    private lateinit var _eventsRecyclerAdapter: EventsRecyclerAdapter
    private lateinit var _paginatedPersonRecyclerAdapter: PaginatedPersonRecyclerAdapter
    private lateinit var _speakersRecyclerAdapter: SpeakersRecyclerAdapter
    private lateinit var _userCheckInRecyclerAdapter: UserCheckInRecyclerAdapter

    private lateinit var _bravanoRecyclerAdapter: BravanoRecyclerAdapter
    private lateinit var _sessionsRecyclerAdapter: SessionsRecyclerAdapter
    private lateinit var _jalveTecRecyclerAdapter: AudioVisualsRecyclerAdapter
    private lateinit var _venuesRecyclerAdapter: VenuesRecyclerAdapter
    private lateinit var _resourcesRecyclerAdapter: ResourcesRecyclerAdapter
    private lateinit var _interactiveMapLocationsRecyclerAdapter: InteractiveMapLocationRecyclerAdapter
    private lateinit var _ticketRecyclerAdapter: CommonTicketsRecyclerAdapter
    private lateinit var _partnersRecyclerAdapter: PartnersRecyclerAdapter
    /**
     * Kept so onDestroy can dispose the text-change subscription, which is also held in the view
     * model's disposables.
     */
    private var _textChangesDisposable: Disposable? = null

    /**
     * Puts the whole reservation object on the result, not just an id, and then closes the screen.
     */
    override fun onEventTicketClick(eventTicketReservation: EventTicketReservationDomainModel) {
        setResult(
            RESULT_OK, Intent().putExtra(SEARCH_RESULT_TICKETS, eventTicketReservation))
        showParentWithLeavingAnimation()
    }

    /**
     * Uses the same SEARCH_RESULT_TICKETS key as event tickets, so the receiver tells the two
     * apart by the type of the extra.
     */
    override fun onAgendaSessionTicketClick(agendaSessionTicketReservationDomainModel: AgendaSessionTicketReservationDomainModel) {
        setResult(
            RESULT_OK, Intent().putExtra(SEARCH_RESULT_TICKETS, agendaSessionTicketReservationDomainModel))
        showParentWithLeavingAnimation()
    }

    /**
     * The swipe layout serves only as a loading spinner. It is enabled only while refreshing is
     * true, and null or false both disable it, so the user can never pull to refresh.
     */
    private fun updateNetworkIndicatorState(refreshing: Boolean?) {
        if (refreshing == true) {
            search_swipe_refresh_layout.isEnabled = true
            search_swipe_refresh_layout.isRefreshing = true
        } else {
            search_swipe_refresh_layout.isEnabled = false
            search_swipe_refresh_layout.isRefreshing = false
        }
    }

    /**
     * Any result delivery also ends the loading spinner. The list arrives untyped and is cast to
     * PagedList of SearchResult for whichever paged adapter the config created, and configs
     * outside the three paged groups are ignored.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onPaginatedSearchResultUpdate(pagedList: PagedList<*>?) {
        updateNetworkIndicatorState(false)

        // The list comes with its first page loaded, so an empty one is a search that found nothing.
        if (pagedList.isNullOrEmpty()) {
            search_empty_placeholder.show()
        } else {
            search_empty_placeholder.hide()
        }

        when (_searchConfig) {
            is SearchConfig.DashboardSearchConfig,
            is SearchConfig.SeeAllEventsSearchConfig,
            is SearchConfig.EventsNearYouSearchConfig -> {
                _paginatedEventsRecyclerAdapter.submitList(pagedList as PagedList<SearchResult>?)
            }
            is SearchConfig.FriendsSearchConfig,
            is SearchConfig.AttendeesSearchConfig,
            is SearchConfig.ComponentAttendeesSearchConfig -> {
                _paginatedPersonRecyclerAdapter.submitList(pagedList as PagedList<SearchResult>?)
            }
            is SearchConfig.UserCheckInSearchConfig -> {
                _userCheckInRecyclerAdapter.submitList(pagedList as PagedList<SearchResult>?)
            }
            else -> Unit
        }
    }

    /**
     * A null list shows the empty placeholder just as an empty one does, but only a non-null list
     * reaches an adapter. Each branch casts every item to the SearchResult subtype its config
     * expects, so an item of another subtype throws ClassCastException.
     */
    private fun onSearchResultUpdate(list: List<SearchResult>?) {
        updateNetworkIndicatorState(false)

        if (list.isNullOrEmpty()) {
            search_empty_placeholder.show()
        } else {
            search_empty_placeholder.hide()
        }

        if (list != null) {
            when (_searchConfig) {
                is SearchConfig.MyEventsSearchConfig -> {
                    _eventsRecyclerAdapter.submitList(list)
                }
                is SearchConfig.ExhibitorSearchConfig -> {
                    // Exhibitor results are unwrapped and converted by UIMapper into list items
                    // before they go to the adapter, while the other plain-list configs hand their
                    // unwrapped models over directly.
                    val bravano = UIMapper.toExhibitorListItems(
                        list.map { (it as SearchResult.ExhibitorResult).exhibitor },
                        this,
                        false
                    )
                    _bravanoRecyclerAdapter.itemList = bravano
                }
                is SearchConfig.GeneralScheduleSearchConfig,
                is SearchConfig.MyScheduleSearchConfig -> {
                    // Each session is wrapped as a SessionItem because this adapter takes agenda
                    // items, not raw sessions.
                    _sessionsRecyclerAdapter.itemList =
                        list.map { SessionListItem.SessionItem((it as SearchResult.SessionResult).session) }
                }
                is SearchConfig.JalveTecSearchConfig,
                is SearchConfig.JalveTecCategorySearchConfig -> {
                    _jalveTecRecyclerAdapter.jalveTec =
                        list.map { (it as SearchResult.AudioVisualResult).audioVisual }
                }
                is SearchConfig.SpeakersSearchConfig -> {
                    _speakersRecyclerAdapter.submitList(list)
                }
                is SearchConfig.VenuesSearchConfig -> {
                    _venuesRecyclerAdapter.venues = list.map { (it as SearchResult.VenueResult).venue }
                }
                is SearchConfig.ResourcesSearchConfig -> {
                    _resourcesRecyclerAdapter.resources =
                        list.map { (it as SearchResult.ResourceResult).resource }
                }
                is SearchConfig.InteractiveMapSearchConfig -> {
                    _interactiveMapLocationsRecyclerAdapter.locations =
                        list.map { (it as SearchResult.InteractiveMapResult).location }
                }
                is SearchConfig.TicketReservationSearchConfig -> {
                    _ticketRecyclerAdapter.itemList = list.map { (it as SearchResult.TicketReservationResult).ticketReservationSearchResult }
                }
                is SearchConfig.PartnersSearchConfig -> {
                    _partnersRecyclerAdapter.partners = list.map { (it as SearchResult.PartnerResult).partner }
                }
                else -> Unit
            }
        }
    }

    /**
     * NotAuthenticated, NotAuthorized and DataNotFound close the screen. The message,
     * server-unavailable and no-internet cases keep it open and show a snackbar or offline notice
     * on container, and null or any other model does nothing.
     */
    private fun updateNetworkState(networkUIModel: NetworkUIModel?) {
        when (networkUIModel) {
            is NetworkUIModel.NotAuthenticated,
            is NetworkUIModel.NotAuthorized,
            is NetworkUIModel.DataNotFound -> showParentWithLeavingAnimation()
            is NetworkUIModel.ErrorMessage -> showSnackbarNoAction(
                networkUIModel.message,
                R.color.snackbar_red_background_color,
                container
            )
            is NetworkUIModel.NoInternet -> showOfflineMessage(container)
            is NetworkUIModel.ServerUnavailable -> showSnackbarNoAction(
                getString(R.string.error_server_unavailable),
                R.color.snackbar_red_background_color,
                container
            )
            else -> Unit
        }
    }

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills viewModelFactory, which the lazy view model needs the first time it is
        // read later in this method.
        Injector.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search)

        // A null enter transition leaves the circular reveal as the only opening animation. The
        // layout flags let the content draw behind the status bar, which is why the insets
        // listener below pads the toolbar.
        window.run {
            enterTransition = null

            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        // The toolbar is padded by the system window insets on top, left and right, and the insets
        // are returned unconsumed so other views still receive them.
        container.setOnApplyWindowInsetsListener { container, windowInsets ->
            toolbar.updatePadding(
                top = windowInsets.systemWindowInsetTop,
                left = windowInsets.systemWindowInsetLeft,
                right = windowInsets.systemWindowInsetRight
            )

            windowInsets
        }

        // The reveal runs only on first creation, not after the activity is recreated with saved
        // state, and only when both reveal coordinates are present.
        if (savedInstanceState == null) {
            if (intent.hasExtra(EXTRA_CIRCULAR_REVEAL_X) &&
                intent.hasExtra(EXTRA_CIRCULAR_REVEAL_Y)
            ) {
                with(container) {
                    val viewTreeObserver = viewTreeObserver
                    if (viewTreeObserver.isAlive) {
                        viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // The listener removes itself at once, so the reveal runs a
                                    // single time. It waits for a layout pass because
                                    // animateReveal reads the container's width and height, which
                                    // are still zero before layout.
                                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    animateReveal(true) {
                                        search_box.requestFocus()
                                        // the keyboard is shown once the circular reveal has ended
                                        toggleKeyboard(true)
                                    }
                                }
                            })
                    }
                }
            }
        }

        intent?.run {
            // The launcher must supply EXTRA_SEARCH_CONFIG. If the extra is missing, the non-null
            // assertion throws.
            _searchConfig = getParcelableExtra(EXTRA_SEARCH_CONFIG)!!
        }

        // Kept disabled until the view model reports a query in progress.
        search_swipe_refresh_layout.isEnabled = false

        // Each config creates exactly one adapter and attaches it. Most click lambdas set a result
        // extra and then close through showParentWithLeavingAnimation, so the result is set before
        // finish is called.
        when (_searchConfig) {
            is SearchConfig.DashboardSearchConfig,
            is SearchConfig.SeeAllEventsSearchConfig,
            is SearchConfig.EventsNearYouSearchConfig -> {
                _paginatedEventsRecyclerAdapter = PaginatedEventsRecyclerAdapter { event ->
                    onEventClick(event)
                }

                search_recycler_view.adapter = _paginatedEventsRecyclerAdapter
            }

            is SearchConfig.MyEventsSearchConfig -> {
                _eventsRecyclerAdapter = EventsRecyclerAdapter { event ->
                    onEventClick(event)
                }
                search_recycler_view.adapter = _eventsRecyclerAdapter
            }

            is SearchConfig.FriendsSearchConfig,
            is SearchConfig.AttendeesSearchConfig,
            is SearchConfig.ComponentAttendeesSearchConfig -> {
                // Persons are returned as whole objects. Bravano, speakers, venues, map
                // locations and partners are returned by id.
                _paginatedPersonRecyclerAdapter = PaginatedPersonRecyclerAdapter { person ->
                    setResult(
                        Activity.RESULT_OK, Intent().putExtra(SEARCH_RESULT_FRIEND, person)
                    )
                    showParentWithLeavingAnimation()
                }

                search_recycler_view.adapter = _paginatedPersonRecyclerAdapter
            }

            is SearchConfig.ExhibitorSearchConfig -> {
                // This reads the lazy view model for the first time on this path and requires its
                // event value to be non-null, otherwise the assertion throws. The result carries
                // only the exhibitor's id.
                _bravanoRecyclerAdapter = BravanoRecyclerAdapter(_searchViewModel.event.value!!, false) { exhibitor ->
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(SEARCH_RESULT_EXHIBITOR, exhibitor.id)
                    )
                    showParentWithLeavingAnimation()
                }

                search_recycler_view.adapter = _bravanoRecyclerAdapter
            }

            is SearchConfig.GeneralScheduleSearchConfig,
            is SearchConfig.MyScheduleSearchConfig -> {
                // Unlike the exhibitor branch, a missing event value is handled by finishing the
                // activity rather than by asserting.
                val event: EventColorsDomainModel? = _searchViewModel.event.value

                if (event == null ) {
                    finish()
                } else {
                    // A session click returns two extras, the session id and its agenda component
                    // id, under separate keys.
                    _sessionsRecyclerAdapter = SessionsRecyclerAdapter(
                        event,
                        { session ->
                            setResult(
                                Activity.RESULT_OK,
                                Intent()
                                    .putExtra(SEARCH_RESULT_SESSION, session.id)
                                    .putExtra(SEARCH_RESULT_COMPONENT, session.agendaComponentId)
                            )
                            showParentWithLeavingAnimation()
                        },
                        false,
                        { },
                        null
                    )

                    search_recycler_view.adapter = _sessionsRecyclerAdapter
                }
            }

            is SearchConfig.JalveTecSearchConfig -> {
                // Both audio-visual configs build the same adapter, taking the event colours from
                // their own config subtype. A click opens or downloads content and then closes
                // without setting a result.
                _jalveTecRecyclerAdapter = AudioVisualsRecyclerAdapter(
                    (_searchConfig as SearchConfig.JalveTecSearchConfig).eventColors,
                    { this.onAudioVisualClick(it) },
                    { this.onAudioVisualDownloadClick(it) }
                )
                search_recycler_view.adapter = _jalveTecRecyclerAdapter
            }

            is SearchConfig.JalveTecCategorySearchConfig -> {
                _jalveTecRecyclerAdapter = AudioVisualsRecyclerAdapter(
                    (_searchConfig as SearchConfig.JalveTecCategorySearchConfig).eventColors,
                    { this.onAudioVisualClick(it) },
                    { this.onAudioVisualDownloadClick(it) }
                )
                search_recycler_view.adapter = _jalveTecRecyclerAdapter
            }

            is SearchConfig.SpeakersSearchConfig -> {
                _speakersRecyclerAdapter = SpeakersRecyclerAdapter { person ->
                    setResult(
                        Activity.RESULT_OK, Intent().putExtra(SEARCH_RESULT_SPEAKER, person.id)
                    )
                    showParentWithLeavingAnimation()
                }

                search_recycler_view.adapter = _speakersRecyclerAdapter
            }

            is SearchConfig.VenuesSearchConfig -> {
                _venuesRecyclerAdapter = VenuesRecyclerAdapter { event ->
                    setResult(
                        Activity.RESULT_OK, Intent().putExtra(SEARCH_RESULT_VENUES, event.id)
                    )
                    showParentWithLeavingAnimation()
                }

                search_recycler_view.adapter = _venuesRecyclerAdapter
            }

            is SearchConfig.ResourcesSearchConfig -> {
                _resourcesRecyclerAdapter = ResourcesRecyclerAdapter { resource ->
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(SEARCH_RESULT_RESOURCES, resource)
                    )
                    showParentWithLeavingAnimation()
                }

                search_recycler_view.adapter = _resourcesRecyclerAdapter
            }

            is SearchConfig.InteractiveMapSearchConfig -> {
                _interactiveMapLocationsRecyclerAdapter =
                    InteractiveMapLocationRecyclerAdapter { location ->
                        setResult(
                            Activity.RESULT_OK,
                            Intent().putExtra(SEARCH_RESULT_INTERACTIVE_MAP, location.id)
                        )
                        showParentWithLeavingAnimation()
                    }

                search_recycler_view.adapter = _interactiveMapLocationsRecyclerAdapter
            }

            is SearchConfig.TicketReservationSearchConfig -> {
                // This adapter reports clicks through the HostCallbacks this activity implements.
                _ticketRecyclerAdapter = CommonTicketsRecyclerAdapter(this)
                search_recycler_view.adapter = _ticketRecyclerAdapter
            }

            is SearchConfig.UserCheckInSearchConfig -> {
                // The clicked user check-in object is returned whole under
                // SEARCH_RESULT_USER_CHECK_IN.
                _userCheckInRecyclerAdapter = UserCheckInRecyclerAdapter { userCheckInStatisticsView ->
                    setResult(RESULT_OK, Intent().putExtra(SEARCH_RESULT_USER_CHECK_IN, userCheckInStatisticsView))
                    showParentWithLeavingAnimation()
                }
                search_recycler_view.adapter = _userCheckInRecyclerAdapter
            }

            is SearchConfig.PartnersSearchConfig -> {
                _partnersRecyclerAdapter = PartnersRecyclerAdapter { partner ->
                    setResult(
                        Activity.RESULT_OK, Intent().putExtra(SEARCH_RESULT_PARTNERS, partner.id)
                    )
                    showParentWithLeavingAnimation()
                }

                search_recycler_view.adapter = _partnersRecyclerAdapter
            }

        }

        // The view model gets the config only after the adapters are created. In the exhibitor and
        // schedule branches the lazy view model has already been built by this point.
        _searchViewModel._searchConfig = _searchConfig

        // Subscribes to text changes before any text is appended below, so the appended initial
        // query is also seen by the subscription.
        initUiDisposables()

        // A non-empty initial exhibitor query is pushed straight into the view model so the search
        // starts without waiting for the debounce.
        when (_searchConfig) {
            is SearchConfig.ExhibitorSearchConfig -> {
                (_searchConfig as SearchConfig.ExhibitorSearchConfig).initialSearchQuery?.let { query ->
                    if (query.isNotEmpty()) {
                        _searchViewModel.query.value = (_searchConfig as SearchConfig.ExhibitorSearchConfig).initialSearchQuery
                    }
                }
            }
            else -> Unit
        }

        // The close button, a tap on search_container, back and home all end in
        // showParentWithLeavingAnimation without setting a result.
        close_button.setOnClickListener {
            showParentWithLeavingAnimation()
        }

        // the hint depends on the search type of the config
        search_box.hint = when (_searchConfig.searchTypeId) {
            // The hint comes from the config's numeric searchTypeId, and several ids share one
            // string. For example, 438, 441 and 443 all give search_hint_attendees, and any id not
            // listed falls through to search_hint. Strings are read through the view model's
            // _context.
            419 -> _searchViewModel._context.getString(R.string.search_hint_dashboard)
            423 -> _searchViewModel._context.getString(R.string.search_hint_my_friends)
            425, 439 -> _searchViewModel._context.getString(R.string.search_hint_bravano)
            427 -> _searchViewModel._context.getString(R.string.search_hint_general_schedule)
            429 -> _searchViewModel._context.getString(R.string.search_hint_my_events)
            431, 433 -> _searchViewModel._context.getString(R.string.search_hint_audio_visuals)
            435 -> _searchViewModel._context.getString(R.string.search_hint_speakers)
            436 -> _searchViewModel._context.getString(R.string.search_hint_venues)
            437 -> _searchViewModel._context.getString(R.string.search_hint_resources)
            438, 441, 443 -> _searchViewModel._context.getString(R.string.search_hint_attendees)
            440 -> _searchViewModel._context.getString(R.string.search_hint_tickets)
            else -> _searchViewModel._context.getString(R.string.search_hint)
        }

        // Focus is requested here for every launch, and the reveal callback requests it again when
        // a reveal plays.
        search_box.requestFocus()

        // The keyboard is hidden as soon as the user starts dragging the list, not on programmatic
        // scrolls or settling.
        search_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    toggleKeyboard(false)
                }
            }
        })

        search_container.setOnClickListener {
            showParentWithLeavingAnimation()
        }

        // The query is appended to the box so the user sees it. The text watcher picks up the
        // append, and 500 ms later the debounce posts the same query to the view model again.
        when (_searchConfig) {
            is SearchConfig.ExhibitorSearchConfig -> {
                (_searchConfig as SearchConfig.ExhibitorSearchConfig).initialSearchQuery?.let { query ->
                    if (query.isNotEmpty()) {
                        search_box.append(query)
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * skipInitialValue stops the box's current text from being emitted on subscribe. Debounce
     * emits on the computation scheduler, so the query goes to the view model through postValue
     * rather than by setting value. For example, typing "abc" with 100 ms between keys posts only
     * "abc", 500 ms after the last key.
     */
    private fun initUiDisposables() {
        // The subscription is stored in the view model's disposables and is also disposed when
        // this activity is destroyed.
        _searchViewModel.disposables.add(

            /**
             * Create a new Observable from the text change events
             * when text change we wait a little before
             * passing an event to the subscriber
             * a new event will reset the timer
             */
            RxTextView.textChanges(search_box)
                .skipInitialValue()
                .map { it.toString() }
                .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
                .doOnNext { query -> _searchViewModel.query.postValue(query) }
                .subscribe()
                .also { _textChangesDisposable = it }
        )
    }

    /**
     * Disposes the text subscription so no debounced query is posted after the activity is gone.
     */
    override fun onDestroy() {
        _textChangesDisposable?.dispose()
        _textChangesDisposable = null
        super.onDestroy()
    }

    /**
     * Every exit path goes through here. The keyboard is hidden first, the reverse reveal
     * collapses the container, and only when that animation ends is the activity finished.
     */
    private fun showParentWithLeavingAnimation() {
        hideKeyboard()

        animateReveal(false) {
            // The toolbar and container are hidden before finish, and the zero transition
            // suppresses the default window animation, so the collapsed reveal is the last frame
            // the user sees.
            toolbar.visibility = View.INVISIBLE
            container.hide()
            finish()
            overridePendingTransition(0, 0)
        }
    }

    /**
     * Showing uses SHOW_IMPLICIT on search_box. Hiding uses the box's window token with a flags
     * value of 0.
     */
    private fun toggleKeyboard(show: Boolean) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .apply {
                if (show) {
                    showSoftInput(
                        search_box,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                } else {
                    hideSoftInputFromWindow(
                        search_box.windowToken,
                        ZERO
                    )
                }
            }
    }

    /**
     * The home button hides the keyboard before closing, then reports the item as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                toggleKeyboard(false)
                showParentWithLeavingAnimation()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The opening and closing reveals use the same centre, taken from the Intent extras and offset
     * by 24.toPx() on each axis, so the collapse returns to where the reveal began. A missing
     * extra defaults to 0, which puts the centre at just that offset.
     */
    private fun animateReveal(show: Boolean, onEnd: () -> Unit) {
        val cx = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_X, 0) + 24.toPx()
        val cy = intent.getIntExtra(EXTRA_CIRCULAR_REVEAL_Y, 0) + 24.toPx()

        with(container) {
            // The larger container side is used as the full radius, so a 1080 by 1920 container
            // reveals from 0 to 1920, or collapses from 1920 to 0.
            val endRadius = Math.max(width, height).toFloat()
            val circularReveal = if (show) {
                ViewAnimationUtils.createCircularReveal(this, cx, cy, 0F, endRadius)
            } else {
                ViewAnimationUtils.createCircularReveal(this, cx, cy, endRadius, 0F)
            }

            circularReveal.duration = 300
            circularReveal.interpolator = AccelerateInterpolator()

            // search_container fades in while showing and out while hiding, over the same 300 ms
            // as the reveal.
            val searchAlphaAnimation = ObjectAnimator.ofFloat(
                search_container,
                "alpha",
                *if (show) floatArrayOf(0F, 1F) else floatArrayOf(1F, 0F)
            ).apply {
                interpolator = AccelerateInterpolator()
                duration = 300
            }

            // onEnd is called only from onAnimationEnd, and a cancelled animation does not call
            // it. When closing, a cancel therefore leaves the activity unfinished.
            AnimatorSet().apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        onEnd()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                // Both animators start together and share a duration, so the set ends when both
                // finish.
                playTogether(circularReveal, searchAlphaAnimation)
                start()
            }
        }
    }

    // end region

    // region JalveTec

    private fun onAudioVisualClick(audioVisual: AudioVisualDomainModel) {
        // A URL item must have a linkUrl and a FILE item must have an attachment, or the non-null
        // assertion throws before anything opens.
        val link = when(audioVisual.type) {
            AudioVisualType.URL -> audioVisual.linkUrl!!
            AudioVisualType.FILE -> {
                audioVisual.attachment!!.fileUrl
            }
        }

        // The link is opened and the screen is closed with no activity result set.
        DeepLinkHandler.openLink(this, link)
        showParentWithLeavingAnimation()
    }

    private fun onAudioVisualDownloadClick(audioVisual: AudioVisualDomainModel) {
        // The attachment must be present. The title is passed with its file URL, and the screen
        // then closes without setting a result.
        DeepLinkHandler.downloadFile(this, audioVisual.title, audioVisual.attachment!!.fileUrl)
        showParentWithLeavingAnimation()
    }

    // end region

    // region Events

    private fun onEventClick(event: EventDomainModel) {
        // The whole event object is returned, not just its id.
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(SEARCH_RESULT_EVENT, event)
        )

        showParentWithLeavingAnimation()
    }

    // endregion

    companion object {

        /**
         * The first three keys are read from the launching Intent. The SEARCH_RESULT keys name the
         * extra put on the result Intent. Events, tickets, friends, resources and user check-ins
         * carry whole objects, while exhibitors, sessions, speakers, venues, map locations and
         * partners carry ids, and a session result adds its component id under
         * SEARCH_RESULT_COMPONENT.
         */
        const val EXTRA_SEARCH_CONFIG = "EXTRA_SEARCH_CONFIG"
        const val EXTRA_CIRCULAR_REVEAL_X = "EXTRA_CIRCULAR_REVEAL_X"
        const val EXTRA_CIRCULAR_REVEAL_Y = "EXTRA_CIRCULAR_REVEAL_Y"
        const val SEARCH_RESULT_EVENT = "SEARCH_RESULT_EVENT"
        const val SEARCH_RESULT_TICKETS = "SEARCH_RESULT_TICKETS"
        const val SEARCH_RESULT_FRIEND = "SEARCH_RESULT_FRIEND"
        const val SEARCH_RESULT_EXHIBITOR = "SEARCH_RESULT_EXHIBITOR"
        const val SEARCH_RESULT_SESSION = "SEARCH_RESULT_SESSION"
        const val SEARCH_RESULT_COMPONENT = "SEARCH_RESULT_COMPONENT"
        const val SEARCH_RESULT_SPEAKER = "SEARCH_RESULT_SPEAKER"
        const val SEARCH_RESULT_VENUES = "SEARCH_RESULT_VENUES"
        const val SEARCH_RESULT_RESOURCES = "SEARCH_RESULT_RESOURCES"
        const val SEARCH_RESULT_INTERACTIVE_MAP = "SEARCH_RESULT_INTERACTIVE_MAP"
        const val SEARCH_RESULT_USER_CHECK_IN = "SEARCH_RESULT_USER_CHECK_IN"
        const val SEARCH_RESULT_PARTNERS = "SEARCH_RESULT_PARTNERS"

        /**
         * Passed as the flags argument when hiding the keyboard.
         */
        private const val ZERO = 0
    }

    /**
     * Back goes through the leaving animation instead of finishing straight away, so the reveal
     * collapses before the activity closes.
     */
    override fun onBackPressed() {
        showParentWithLeavingAnimation()
    }
}
