/*
 * Holds the attendee list screen's state: pages of attendees for an event or for one of its agenda
 * sessions, and the user tag filters that narrow the list. Each load is an Rx chain whose
 * subscription goes into disposables. Each chain ends in a NetworkObserver that turns the page or
 * the error into an AttendeesUiState on uiEvents. Filters come from the event's user tags, and
 * changing them re-emits attendeesSource so that filteredAttendees is rebuilt through
 * AttendeesSourceMapper. loadUserTags reads attendeesSource, so a source must be set before it is
 * called.
 */
package app.attendees2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.app.ui.event.attendees.AttendeesSource
import usertags.LoadUserTagsDomainBody as LoadEventUserTagsDomainBody
import fn.ObserveUserTagsDomainBody
import app.validation.LoadEventUserTagsUseCase
import app.validation.ObserveUserTagsUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.ui.events.SingleEventLiveData
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.domain.attendee.LoadAttendeesFromAgendaSessionDomainBody
import app.domain.attendee.LoadAttendeesFromEventDomainBody
import app.dispatch2.ErrorLogger2
import app.dispatch2.UserTagMappers
import app.paging.PagedUsersDomainModel
import attendeeusecases.LoadAttendeesFromAgendaSessionUseCase
import attendeeusecases.LoadAttendeesFromEventUseCase
import attendeeusecases.ObserveAttendeesFromAgendaSessionUseCase
import attendeeusecases.ObserveAttendeesFromEventUseCase
import app.domain.usecase.PersonListItem
import androidx.lifecycle.LiveData

class AttendeesViewModel(
    val _loadAttendeesFromEventUseCase: LoadAttendeesFromEventUseCase,
    val _loadAttendeesFromAgendaSessionUseCase: LoadAttendeesFromAgendaSessionUseCase,
    val _observeAttendeesFromEventUserCase: ObserveAttendeesFromEventUseCase,
    val _observeAttendeesFromAgendaSessionUseCase: ObserveAttendeesFromAgendaSessionUseCase,
    val _observeUserTagsUseCase: ObserveUserTagsUseCase,
    val _loadEventUserTagsUseCase: LoadEventUserTagsUseCase
): ViewModel() {

    /**
     * Every subscription made here is added to this, and onCleared clears it, so no load outlives
     * the ViewModel.
     */
    val disposables = CompositeDisposable()

    // The use cases by the names that the screen and the Java callbacks give them.
    @JvmField val loadAttendeesFromEventUseCase = _loadAttendeesFromEventUseCase
    @JvmField val loadAttendeesUseCase = _loadAttendeesFromEventUseCase
    @JvmField val loadAttendeesFromAgendaSessionUseCase = _loadAttendeesFromAgendaSessionUseCase
    @JvmField val loadAgendaSessionAttendeesUseCase = _loadAttendeesFromAgendaSessionUseCase
    @JvmField val observeAttendeesFromEventUseCase = _observeAttendeesFromEventUserCase
    @JvmField val observeAttendeesFromAgendaSessionUseCase = _observeAttendeesFromAgendaSessionUseCase

    /**
     * Carries MoreAttendeesLoaded, RefreshSuccess, Loading and Empty, posted by the load callbacks
     * below.
     */
    val uiEvents = SingleEventLiveData<AttendeesUiState>()
    @JvmField val responseEvents = NetworkErrorLiveData()
    /**
     * First-page loads report to responseEvents and this; later pages report to responseEvents and
     * eventUserResponses.
     */
    val agendaSessionResponses = NetworkErrorLiveData()
    val eventUserResponses = NetworkErrorLiveData()

    /**
     * Each value set here makes filteredAttendees switch to the LiveData that
     * AttendeesSourceMapper returns for it; loadUserTags reads its eventId.
     */
    internal val attendeesSource = MutableLiveData<AttendeesSource>()

    /**
     * Stays null until the first tags arrive in onUserTags or setFilters is called.
     */
    @JvmField val filters = MutableLiveData<List<FilterItem>?>()
    val filterEvents = SingleEventLiveData<AttendeesUiState.ShowFilterPopup>()
    val filterState = MutableLiveData<AttendeesUiState.FiltersStateUpdate>()

    /**
     * switchMap calls the mapper on every value set on attendeesSource, even one equal to the
     * last, which is what setFilters relies on.
     */
    @Suppress("UNCHECKED_CAST")
    val filteredAttendees: LiveData<List<PersonListItem>> = Transformations.switchMap(attendeesSource,
        AttendeesSourceMapper(this) as androidx.arch.core.util.Function<AttendeesSource, LiveData<List<PersonListItem>>>)

    /**
     * Uses setValue on both LiveData, so it must run on the main thread, as onUserTags does after
     * observeOn.
     */
    fun setFilters(filters: List<FilterItem>) {
        this.filters.value = filters
        updateFilterState()
        // Re-emit the current source so the attendees are observed again
        attendeesSource.value = attendeesSource.value
    }

    // Null unless some filter is unchecked; then the ids of the checked filters
    fun getSelectedFilterIds(): List<Int>? = filters.value
        ?.takeIf { filters -> filters.any { !it.checked } }
        ?.filter { it.checked }
        ?.map { it.id.toInt() }

    /**
     * A null lastAttendeeId means the first page: the event's user tags load first and the page
     * follows in flatMap, which ignores the tags. Otherwise it loads the page after lastAttendeeId
     * directly. isRefresh picks RefreshSuccess or MoreAttendeesLoaded on success, and Empty or
     * Loading on failure.
     */
    fun loadAttendees(eventId: Int, lastAttendeeId: String?, isRefresh: Boolean) {
        if (lastAttendeeId == null) {
            _loadEventUserTagsUseCase.execute(LoadEventUserTagsDomainBody(eventId))
                .flatMap { _loadAttendeesFromEventUseCase.execute(LoadAttendeesFromEventDomainBody(eventId, lastAttendeeId)) }.subscribeWith(
                    object : NetworkObserver<PagedUsersDomainModel>(
                        responseEvents, agendaSessionResponses, NetworkObserverMode.WITHOUT_OFFLINE
                    ) {
                        override fun onValue(response: PagedUsersDomainModel) {
                            if (isRefresh) {
                                postAttendees(response)
                            } else {
                                postLoadedAttendees(response)
                            }
                        }

                        override fun onErrorHook(error: Throwable) {
                            if (isRefresh) {
                                postErrorState()
                            } else {
                                postLoadError()
                            }
                        }
                    }
                ).let(disposables::add)
        } else {
            _loadAttendeesFromEventUseCase.execute(
                LoadAttendeesFromEventDomainBody(eventId, lastAttendeeId)
            ).subscribeWith(
                    object : NetworkObserver<PagedUsersDomainModel>(
                        responseEvents, eventUserResponses, NetworkObserverMode.WITHOUT_OFFLINE
                    ) {
                        override fun onValue(response: PagedUsersDomainModel) {
                            if (isRefresh) {
                                postAttendees(response)
                            } else {
                                postLoadedAttendees(response)
                            }
                        }

                        override fun onErrorHook(error: Throwable) {
                            if (isRefresh) {
                                postErrorState()
                            } else {
                                postLoadError()
                            }
                        }
                    }
            ).let(disposables::add)
        }
    }

    /**
     * hasNoMoreItems is the inverse of hasMoreItems. lastAttendeeId is the page's last user's id (the
     * next page's max_id), null when the page has no users.
     */
    private fun postLoadedAttendees(response: PagedUsersDomainModel) {
        // postValue can be called from whichever thread the observer runs on, and the state
        // reaches observers on the main thread.
        uiEvents.postValue(
            AttendeesUiState.MoreAttendeesLoaded(
                hasLoadedAllItems = !response.hasMoreItems,
                lastAttendeeId = response.users.lastOrNull()?.id
            )
        )
    }

    private fun postLoadError() {
        // A failed next-page load posts Loading, not an error state.
        uiEvents.postValue(AttendeesUiState.Loading)
    }

    /**
     * Follows the same first-page and next-page split as loadAttendees. Here the first page comes
     * from AttendeesPageLoader after the tags load, and later pages come from the agenda session
     * use case with a fixed 40 and lastAttendeeId.
     */
    fun loadAgendaSessionAttendees(eventId: Int, agendaSessionId: Int, lastAttendeeId: String?, isRefresh: Boolean) {
        if (lastAttendeeId == null) {
            _loadEventUserTagsUseCase.execute(LoadEventUserTagsDomainBody(eventId))
                .flatMap(AttendeesPageLoader(this, eventId, agendaSessionId, lastAttendeeId)
                    as io.reactivex.functions.Function<List<userstore.UserTagDB>, io.reactivex.Single<PagedUsersDomainModel>>)
                .subscribeWith(
                    object : NetworkObserver<PagedUsersDomainModel>(
                        responseEvents, agendaSessionResponses, NetworkObserverMode.WITHOUT_OFFLINE
                    ) {
                        override fun onValue(response: PagedUsersDomainModel) {
                            if (isRefresh) {
                                postAttendees(response)
                            } else {
                                postLoadedAttendees(response)
                            }
                        }

                        override fun onErrorHook(error: Throwable) {
                            if (isRefresh) {
                                postErrorState()
                            } else {
                                postLoadError()
                            }
                        }
                    }
                ).let(disposables::add)
        } else {
            _loadAttendeesFromAgendaSessionUseCase.execute(
                LoadAttendeesFromAgendaSessionDomainBody(eventId, agendaSessionId, 40,lastAttendeeId)
            ).subscribeWith(
                    object : NetworkObserver<PagedUsersDomainModel>(
                        responseEvents, eventUserResponses, NetworkObserverMode.WITHOUT_OFFLINE
                    ) {
                        override fun onValue(response: PagedUsersDomainModel) {
                            if (isRefresh) {
                                postAttendees(response)
                            } else {
                                postLoadedAttendees(response)
                            }
                        }

                        override fun onErrorHook(error: Throwable) {
                            if (isRefresh) {
                                postErrorState()
                            } else {
                                postLoadError()
                            }
                        }
                    }
            ).let(disposables::add)
        }
    }

    /**
     * Wraps the same fields as postLoadedAttendees. For example, hasMoreItems false with a last
     * user id "57" gives hasLoadedAllItems true and lastAttendeeId "57"; an empty users list gives
     * null.
     */
    fun postAttendees(response: PagedUsersDomainModel) {
        uiEvents.postValue(
            AttendeesUiState.RefreshSuccess(
                AttendeesUiState.MoreAttendeesLoaded(
                    hasLoadedAllItems = !response.hasMoreItems,
                    lastAttendeeId = response.users.lastOrNull()?.id
                )
            )
        )
    }

    fun updateFilterState() {
        // Null when there are no filters, else whether any filter is unchecked
        val hasFilters = filters.value?.takeIf { it.isNotEmpty() }?.any { !it.checked }
        filterState.postValue(
            AttendeesUiState.FiltersStateUpdate(hasFilters)
        )
    }

    fun postErrorState() {
        uiEvents.postValue(AttendeesUiState.Empty)
    }

    /**
     * The !! throws if no source has been set. Each call adds one more long-lived subscription.
     * Results switch to the main thread because onUserTags sets filters with setValue, and errors
     * only go to ErrorLogger2.LOG_ERROR.
     */
    fun loadUserTags(displayType: Int?) {
        val eventId = attendeesSource.value!!.eventId
        _observeUserTagsUseCase.execute(
            ObserveUserTagsDomainBody(eventId)
        ).map(UserTagMappers.MAP_USER_TAGS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newFilters -> onUserTags(newFilters, displayType) }, ErrorLogger2.LOG_ERROR)
            .let(disposables::add)
    }

    /**
     * The event's user tags as the list's filters: merged with the filters there are (each keeps
     * its checked state, new ones start checked), or with only the filter of [selectedId] checked
     * when the list opens for it, or stored as they come.
     */
    private fun onUserTags(newFilters: List<FilterItem>, selectedId: Int?) {
        val current = filters.value
        if (current != null) {
            // Mutates the incoming items in place. For example, if current has "3" unchecked and
            // the tags are "3" and "4", then "3" stays unchecked and "4" starts checked.
            newFilters.forEach { item -> item.checked = current.firstOrNull { it.id == item.id }?.checked ?: true }
            // Unlike setFilters, this branch does not re-emit attendeesSource.
            filters.value = newFilters.sortedWith(AttendeeFilterComparator())
        } else if (selectedId != null) {
            // setFilters also re-emits the source. With selectedId 5, only the filter whose id is
            // "5" is checked.
            setFilters(newFilters.map { it.copy(checked = it.id == selectedId.toString()) })
        } else {
            // The first tags with no selection are stored with whatever checked state they carry.
            filters.value = newFilters
        }
        // Runs on every branch; after setFilters it posts the same state a second time.
        updateFilterState()
    }

    // The screen's pull to refresh, which reloads the first page through the use cases.
    fun onAttendeesRefreshed(response: PagedUsersDomainModel) = postAttendees(response)
    /**
     * The Throwable is dropped, and only Empty is posted.
     */
    fun onAttendeesRefreshFailed(error: Throwable) = postErrorState()
    fun onSessionAttendeesRefreshed(response: PagedUsersDomainModel) = postAttendees(response)
    fun onSessionAttendeesRefreshFailed(error: Throwable) = postErrorState()

    override fun onCleared() {
        // clear disposes every pending load and tag observation, so no callback posts after the
        // screen is gone.
        disposables.clear()
    }
}
