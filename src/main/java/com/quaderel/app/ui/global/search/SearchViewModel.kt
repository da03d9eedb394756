/*
 * Turns a phrase posted to query into result lists for a search screen. The kind of search comes
 * from the _searchConfig assigned beforehand. Each new phrase flows through switchMap into two
 * outputs. searchResults subscribes one RxJava search per phrase and posts the mapped rows.
 * pagedResults builds a paged list over a SearchDataSourceFactory for the config kinds that page.
 * Subscriptions from both paths are added to disposables, and every failure goes through postError
 * into errorEvent.
 */
package com.quaderel.app.ui.global.search

import app.agenda.usecase.StorageSessionsSyncUseCase
import app.sessions.SessionsStorageSyncUseCase as StorageSessionsUseCase
import app.agenda5.AgendaSessionModel
import android.content.Context
import androidx.lifecycle.LiveData
import app.audiovisual.AudioVisualDomainModel
import io.reactivex.Single
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import app.domain.attendee.SearchAttendeesDomainBody
import app.domain.attendee.SearchComponentAttendeesDomainBody
import app.attendee.usecase.SearchAttendeesUseCase
import app.attendee.usecase.SearchComponentAttendeesUseCase
import domain.jalvetec.SearchJalveTecInCalviTiaBody
import domain.jalvetec.SearchJalveTecInCategoryDomainBody
import domain.jalvetec.SearchJalveTecInCategoryUseCase
import domain.jalvetec.SearchJalveTecInComponentUseCase
import checkin.RestCheckInUseCase
import app.checkin2.CheckInUsersPageRequest
import com.quaderel.app.ui.event.attendees.AttendeesSource
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import app.network.error.NetworkErrorLiveData
import app.domain.event.SearchForEventsDomainBody
import app.event.usecase2.EventsObserverUseCase
import app.event.usecase2.RestSchedulerUseCase
import app.usecase.exhibitor.BravanoDetailUseCase
import domain.bravano.SearchBravanoDomainBody
import friends.SearchFriendsUseCase
import app.friends4.SearchFriendsDomainBody
import app.norrovik.NorroVikSearchUseCase
import app.norrovik.SearchNorroVikDomainBody
import com.quaderel.app.ticketreservation.TicketReservationSearchResult
import com.quaderel.numeractive.R
import kn.CreateTicketReservationDomainBody
import kn.TicketReservationResultDomainModel
import timepicker.ResourcesQuery
import java.util.Locale
import app.ui.events.SingleEventLiveData
import partners.SearchPartnersFromComponentUseCase
import app.repository3.EventSettingsRepository
import resources.SearchResourcesUseCase
import searchpaging.SearchDataSourceFactory
import app.speakers.SearchSpeakersDomainBody
import app.speakers.SpeakersSearchUseCase as UpdateSpeakersUseCase
import tickets.SearchTicketReservationsUseCase
import venues.SearchVenuesUseCase
import app.ui.mappers.SearchResult
import com.quaderel.domain.event.model.EventColorsDomainModel

/**
 * Offers two searches driven by the same query. searchResults finds the stored items of the
 * config's kind (the current event's sessions where the config names no other kind), and
 * pagedResults runs a paged search chosen by _searchConfig.
 */
class SearchViewModel constructor(
    val _context: Context,
    private val _storageRepository: EventSettingsRepository,

    private val _searchForEventsUseCase: RestSchedulerUseCase,
    private val _observeMyEventsUseCase: EventsObserverUseCase,

    private val _searchFriendsUseCase: SearchFriendsUseCase,
    private val _searchAttendeesUseCase: SearchAttendeesUseCase,

    private val _getMyScheduleUseCase: StorageSessionsUseCase,
    private val _getSessionsFromCurrentEventFromDBUseCase: StorageSessionsSyncUseCase,

    private val _searchJalveTecInComponentUseCase: SearchJalveTecInComponentUseCase,
    private val _searchJalveTecInCategoryUseCase: SearchJalveTecInCategoryUseCase,

    private val _searchSpeakersUseCase: UpdateSpeakersUseCase,
    private val _searchVenuesUseCase: SearchVenuesUseCase,
    private val _searchResourcesUseCase: SearchResourcesUseCase,

    private val _searchBravanoByPhraseUseCase: BravanoDetailUseCase,
    private val _searchInteractiveMapLocationsUseCase: NorroVikSearchUseCase,
    private val _searchTicketReservationsUseCase: SearchTicketReservationsUseCase,

    private val _searchEventCheckInUsersUseCase: RestCheckInUseCase,

    private val _searchComponentAttendeesUseCase: SearchComponentAttendeesUseCase,

    private val _searchPartnersFromComponentUseCase: SearchPartnersFromComponentUseCase
) : ViewModel() {
    /**
     * Both switchMap lambdas read this each time query changes, so it must be assigned before
     * query gets its first value. Reading it unassigned throws
     * UninitializedPropertyAccessException. Assigning a new config only affects the next phrase.
     */
    lateinit var _searchConfig: SearchConfig

    /**
     * Each search helper adds its subscription here, and each SearchDataSourceFactory is handed it
     * as its disposable.
     */
    val disposables = tq.a_2()

    /**
     * Pages of 10, a first load of 10 and no placeholders, so the list holds only loaded rows. The
     * prefetch distance equals the page size, so with one page of 10 loaded, any row shown is
     * already within 10 of the end and the next page is requested.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(10)
        .setInitialLoadSizeHint(10)
        .setEnablePlaceholders(false)
        .setPrefetchDistance(10)
        .build()

    val queryTrigger = SingleEventLiveData<Boolean>()

    val errorEvent = NetworkErrorLiveData()

    val query: MutableLiveData<String> = MutableLiveData()
    /**
     * Assigned in init. The cast there assumes switchMap hands back a MediatorLiveData and would
     * throw ClassCastException otherwise.
     */
    val searchResults: MediatorLiveData<List<SearchResult>>

    /** The colours of the current event, for the session rows of the schedule searches. */
    val event: LiveData<EventColorsDomainModel?> by lazy { MutableLiveData(_storageRepository.getEventColors()) }

    /**
     * Holds the PagedList for the latest phrase. It is assigned once in init, with the same cast
     * as searchResults.
     */
    var pagedResults: MediatorLiveData<PagedList<SearchResult>>

    init {
        // The checks run in order, and the first matching config kind returns its search. Any
        // other kind falls through to the session search at the end. Each phrase gets a fresh
        // subscription and a fresh LiveData, and switchMap only forwards values from the latest
        // one.
        searchResults = query.switchMap { text ->
            val config = _searchConfig
            // Speakers and exhibitors have their own helpers. The two JalveTec kinds share
            // audioVisualsMatching and differ only in searching by componentId or by categoryId.
            if (config is SearchConfig.SpeakersSearchConfig) return@switchMap speakersMatching(text, config.componentId)
            if (config is SearchConfig.ExhibitorSearchConfig) return@switchMap exhibitorsMatching(text, config.componentId)
            if (config is SearchConfig.JalveTecSearchConfig)
                return@switchMap audioVisualsMatching(_searchJalveTecInComponentUseCase.search(SearchJalveTecInCalviTiaBody(text, config.componentId)))
            if (config is SearchConfig.JalveTecCategorySearchConfig)
                return@switchMap audioVisualsMatching(_searchJalveTecInCategoryUseCase.search(SearchJalveTecInCategoryDomainBody(text, config.categoryId)))
            if (config is SearchConfig.VenuesSearchConfig)
                return@switchMap found(_searchVenuesUseCase.search(text, config.componentId)) { SearchResult.VenueResult(it) }
            if (config is SearchConfig.PartnersSearchConfig)
                return@switchMap found(_searchPartnersFromComponentUseCase.search(text, config.componentId)) { SearchResult.PartnerResult(it) }
            if (config is SearchConfig.ResourcesSearchConfig)
                // The category id is passed only when searchFromCategory is true; otherwise takeIf
                // yields null. For example, resourceCategoryId 7 with searchFromCategory false
                // searches with null. A missing theme color is sent as 0.
                return@switchMap found(_searchResourcesUseCase.search(ResourcesQuery(_storageRepository.getThemeColor() ?: 0, config.componentId, true, text),
                    config.resourceCategoryId.takeIf { config.searchFromCategory })) { SearchResult.ResourceResult(it) }
            if (config is SearchConfig.InteractiveMapSearchConfig)
                return@switchMap found(_searchInteractiveMapLocationsUseCase.execute(
                    _searchInteractiveMapLocationsUseCase.build(SearchNorroVikDomainBody(text, config.componentId)))) { SearchResult.InteractiveMapResult(it) }
            if (config is SearchConfig.TicketReservationSearchConfig)
                // ticketRows flattens the one result model into rows, with a section title before
                // each non-empty group. With 2 event tickets and no session tickets, the rows are
                // the event section title followed by the two event tickets, and the session title
                // is dropped.
                return@switchMap found(_searchTicketReservationsUseCase.search(CreateTicketReservationDomainBody(text)).map(::ticketRows)) { SearchResult.TicketReservationResult(it) }
            if (config is SearchConfig.MyEventsSearchConfig)
                // firstOrError takes only the first emission, so later changes to the events do
                // not refresh these results. A source that completes without emitting ends in
                // doOnError. The title match ignores case, and an empty phrase keeps every event,
                // since any title contains the empty string.
                return@switchMap found(_observeMyEventsUseCase.buildObservable().firstOrError()
                    .map { events -> events.filter { it.title.contains(text, true) } }) { SearchResult.EventResult(it) }
            // Reached by MyScheduleSearchConfig and by every config kind not checked above; the
            // flag is true only for the schedule kind. The phrase is lowercased with the default
            // locale because matchesQuery expects a lowercase query.
            _getSessionsFromCurrentEventFromDBUseCase(config is SearchConfig.MyScheduleSearchConfig)
                .map { sessionList ->
                    sessionList.filter { session ->
                        matchesQuery(session, text.lowercase(Locale.getDefault()))
                    }.map { SearchResult.SessionResult(it) }
                }
        } as MediatorLiveData<List<SearchResult>>

        // searchWithPagination returns null for kinds it does not page. A null source makes
        // switchMap drop the previous list without posting a new one.
        pagedResults = Transformations.switchMap(query) {
            searchWithPagination(this, it)
        } as MediatorLiveData<PagedList<SearchResult>>
    }

    /**
     * The framework calls this when the ViewModel is being destroyed.
     */
    override fun onCleared() {
        disposables.d()
    }

    /**
     * The error callback for every searchResults subscription. It shares postError with the paged
     * searches, so all failures reach errorEvent.
     */
    fun doOnError(throwable: Throwable) = postError(this, throwable)

    /** The component's stored speakers that match the text, as person results. */
    private fun speakersMatching(text: String, componentId: Int): LiveData<List<SearchResult>> {
        val results = MutableLiveData<List<SearchResult>>()
        // The body is built into a request and then executed. The mapped list is delivered with
        // postValue, so it can be set from any thread.
        disposables.add(_searchSpeakersUseCase.execute(_searchSpeakersUseCase.build(SearchSpeakersDomainBody(text, componentId)))
            .subscribe({ speakers -> results.postValue(speakers.map { SearchResult.PersonResult(it) }) }, ::doOnError))
        return results
    }

    /** The component's stored exhibitors that match the text, as exhibitor results. */
    private fun exhibitorsMatching(text: String, componentId: Int): LiveData<List<SearchResult>> {
        val results = MutableLiveData<List<SearchResult>>()
        // Unlike the speaker body, the exhibitor body takes componentId first and the text second.
        disposables.add(_searchBravanoByPhraseUseCase.searchBravano(SearchBravanoDomainBody(componentId, text))
            .subscribe({ exhibitors -> results.postValue(exhibitors.map { SearchResult.ExhibitorResult(it) }) }, ::doOnError))
        return results
    }

    /** The audio-visuals that the search found, as audio-visual results. */
    private fun audioVisualsMatching(search: Single<List<AudioVisualDomainModel>>): LiveData<List<SearchResult>> {
        val results = MutableLiveData<List<SearchResult>>()
        // On error, the returned LiveData never gets a value, so searchResults keeps whatever list
        // it last held.
        disposables.add(search.subscribe({ found -> results.postValue(found.map { SearchResult.AudioVisualResult(it) }) }, ::doOnError))
        return results
    }

    /** The items that the search found, each as the result of its kind. */
    private fun <T> found(search: Single<List<T>>, toResult: (T) -> SearchResult): LiveData<List<SearchResult>> {
        val results = MutableLiveData<List<SearchResult>>()
        // The generic form used by the venue, partner, resource, map, ticket and event searches.
        // toResult wraps each item in its SearchResult kind, and an empty list posts an empty
        // result list.
        disposables.add(search.subscribe({ items -> results.postValue(items.map(toResult)) }, ::doOnError))
        return results
    }

    /** The tickets found, the event tickets and the session tickets each under their title. */
    private fun ticketRows(found: TicketReservationResultDomainModel): List<TicketReservationSearchResult> =
        listOf(R.string.tickets_event_tab_title to found.eventTicketReservations.map { TicketReservationSearchResult.EventTicket(it) },
            R.string.tickets_session_tab_title to found.agendaSessionTicketReservations.map { TicketReservationSearchResult.AgendaSessionTicket(it) })
            .filter { it.second.isNotEmpty() }
            .flatMap { (title, tickets) -> listOf(TicketReservationSearchResult.Section(_context.getString(title))) + tickets }

    // The session's tag name is matched too when the session has one
    fun matchesQuery(agendaSession: AgendaSessionModel, query: String): Boolean {
        // Each field is lowercased with the default locale before contains, so the query must
        // already be lowercase. For example, "keynote" matches the name "Opening Keynote". A
        // session with no placeTag, or a null tag value, makes the last test null == true, which
        // is false rather than an error.
        return (agendaSession.name.lowercase(Locale.getDefault()).contains(query)
                || agendaSession.description.lowercase(Locale.getDefault()).contains(query)
                || agendaSession.placeTag?.value?.lowercase(Locale.getDefault())?.contains(query) == true)
    }

    /**
     * The function takes the ViewModel and runs inside viewModel.run. Its body therefore reads the
     * use cases, disposables and pagedListConfig as if it were a member.
     */
    companion object {
        /**
         * The else branch returns null for every kind that only searchResults handles, such as
         * speakers or venues.
         */
        @Suppress("REDUNDANT_ELSE_IN_WHEN")
        fun searchWithPagination(viewModel: SearchViewModel, text: String): LiveData<PagedList<SearchResult>>? =
            viewModel.run {
                // Each branch builds a request body from the phrase and wraps it in a
                // SearchDataSourceFactory of the matching use case.
                when (val config = _searchConfig) {
                    is SearchConfig.SeeAllEventsSearchConfig -> {
                        // The see-all search keeps the config's typeId, while the dashboard and
                        // nearby kinds below send a null type.
                        val body =
                            SearchForEventsDomainBody(text, config.typeId)

                        // Each factory gets the shared disposables and reports failures through
                        // postError, the same path as doOnError.
                        val eventsDataSourceFactory = SearchDataSourceFactory(
                            searchUseCase = _searchForEventsUseCase,
                            searchBody = body,
                            disposable = disposables,
                            callback = { postError(this, it) }
                        )

                        // LivePagedListBuilder returns a LiveData that creates its data source
                        // from the factory once observed, loading pages by pagedListConfig.
                        eventsDataSourceFactory.let { LivePagedListBuilder(it, pagedListConfig).build() }
                    }

                    is SearchConfig.DashboardSearchConfig,
                    is SearchConfig.EventsNearYouSearchConfig -> {
                        val body =
                            SearchForEventsDomainBody(text, null)

                        val eventsDataSourceFactory = SearchDataSourceFactory(
                            searchUseCase = _searchForEventsUseCase,
                            searchBody = body,
                            disposable = disposables,
                            callback = { postError(this, it) }
                        )

                        eventsDataSourceFactory.let { LivePagedListBuilder(it, pagedListConfig).build() }
                    }

                    is SearchConfig.FriendsSearchConfig -> {
                        // Friend searches send only the phrase; the other two fields are null.
                        val body = SearchFriendsDomainBody(text, null, null)

                        val peopleDataSourceFactory = SearchDataSourceFactory(
                            searchUseCase = _searchFriendsUseCase,
                            searchBody = body,
                            disposable = disposables,
                            callback = { postError(this, it) }
                        )

                        peopleDataSourceFactory.let { LivePagedListBuilder(it, pagedListConfig).build() }
                    }

                    is SearchConfig.AttendeesSearchConfig -> {
                        // Both attendee sources carry the eventId, and only a session source fills
                        // sessionId. limit and maxId are null in both.
                        val attendeeSearchBody =
                            when (val attendeesSource = config.attendeesSource) {
                                is AttendeesSource.Event -> SearchAttendeesDomainBody(
                                    eventId = attendeesSource.eventId,
                                    sessionId = null,
                                    searchQuery = text, limit = null, maxId = null
                                )
                                is AttendeesSource.Session -> SearchAttendeesDomainBody(
                                    eventId = attendeesSource.eventId,
                                    sessionId = attendeesSource.sessionId,
                                    searchQuery = text, limit = null, maxId = null
                                )
                            }

                        val searchDataSourceFactory = SearchDataSourceFactory(
                            searchUseCase = _searchAttendeesUseCase,
                            searchBody = attendeeSearchBody,
                            disposable = disposables,
                            callback = { postError(this, it) }
                        )

                        searchDataSourceFactory.let { LivePagedListBuilder(it, pagedListConfig).build() }
                    }

                    is SearchConfig.UserCheckInSearchConfig -> {
                        // The !! throws NullPointerException when no theme color is stored. An
                        // event source sends a plain Search, while an agenda session source sends
                        // a PagedSearch that adds componentId and agendaSessionId.
                        val body = when (val source = config.source) {
                            is CheckInUserSourceDomainModel.Event ->
                                CheckInUsersPageRequest.Search(
                                    _storageRepository.getThemeColor()!!,
                                    text
                                )

                            is CheckInUserSourceDomainModel.AgendaSession ->
                                CheckInUsersPageRequest.PagedSearch(
                                    _storageRepository.getThemeColor()!!,
                                    text,
                                    source.componentId,
                                    source.agendaSessionId
                                )
                        }

                        val dataSourceFactory = SearchDataSourceFactory(
                            searchUseCase = _searchEventCheckInUsersUseCase,
                            searchBody = body,
                            disposable = disposables,
                            callback = { postError(this, it) }
                        )

                        dataSourceFactory.let { LivePagedListBuilder(it, pagedListConfig).build() }
                    }
                    is SearchConfig.ComponentAttendeesSearchConfig -> {
                        // This body carries a fixed limit of 40, separate from the page size of 10
                        // in pagedListConfig.
                        val body = SearchComponentAttendeesDomainBody(
                            eventId = config.eventId,
                            componentId = config.componentId,
                            limit = 40,
                            searchQuery = text,
                            currentUserUuid = _storageRepository.getEventTitle()
                        )
                        val searchDataSourceFactory = SearchDataSourceFactory(
                            searchUseCase = _searchComponentAttendeesUseCase,
                            searchBody = body,
                            disposable = disposables,
                            callback = { postError(this, it) }
                        )
                        searchDataSourceFactory.let { LivePagedListBuilder(it, pagedListConfig).build() }
                    }
                    else -> null
                }
            }

        /**
         * Shared by both searches. postAllErrors delivers the throwable into this ViewModel's
         * errorEvent.
         */
        private fun postError(viewModel: SearchViewModel, throwable: Throwable) {
            NetworkErrorLiveData.postAllErrors(viewModel.errorEvent, throwable)
        }
    }
}
