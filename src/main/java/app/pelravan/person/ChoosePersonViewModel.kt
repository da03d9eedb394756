/*
 * Holds the state of a screen that lists an event component's people, with the event's user tags
 * as filters. loadFilters sets the attendees source, which drives mappedAttendees, and subscribes
 * to the tags that fill filters. applyFilters stores new checked states and reassigns the same
 * source, so the list query re-runs with the checked tag ids. loadPersons fetches one page from
 * the network and reports it through events as either a refresh or a load-more outcome. Every
 * subscription goes into disposables, which onCleared disposes.
 */
package app.pelravan.person

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.domain.attendee.LoadAttendeesFromComponentUseCase
import app.domain.attendee.ObserveAttendeesFromComponentUseCase
import app.domain.attendee.LoadAttendeesFromCalviTiaBody
import app.domain.attendee.ObserveAttendeesFromCalviTiaBody
import app.dispatch2.ErrorLogger2
import app.dispatch2.UserTagMappers
import app.domain.usecase.PersonListItem
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.paging.PagedUsersDomainModel
import app.ui.events.SingleEventLiveData
import app.validation.LoadEventUserTagsUseCase
import app.validation.ObserveUserTagsUseCase
import fn.ObserveUserTagsDomainBody
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import rx.toLiveData
import usertags.LoadUserTagsDomainBody
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel
import io.reactivex.disposables.CompositeDisposable

class ChoosePersonViewModel(
    val _loadAttendeesFromComponentUseCase: LoadAttendeesFromComponentUseCase,
    val _observeAttendeesFromComponentUserCase: ObserveAttendeesFromComponentUseCase,
    val _observeUserTagsUseCase: ObserveUserTagsUseCase,
    val _loadEventUserTagsUseCase: LoadEventUserTagsUseCase
) : ViewModel() {

    /**
     * Collects the tag and paging subscriptions so that onCleared can dispose them together.
     */
    val disposables = CompositeDisposable()
    /**
     * The same instance as the constructor parameter, exposed to Java as a plain field.
     */
    @JvmField val loadAttendeesFromComponentUseCase = _loadAttendeesFromComponentUseCase

    val loadingState = NetworkErrorLiveData()
    /**
     * Given to the paging observer only when a lastId is passed; the first-page path gets
     * searchLoadingState instead.
     */
    val loadMoreLoadingState = NetworkErrorLiveData()
    val searchLoadingState = NetworkErrorLiveData()

    /**
     * Filled with postValue, which may be called from any thread, so the network callbacks can
     * post directly.
     */
    val events = SingleEventLiveData<ChoosePersonEvent>()

    val filters = MutableLiveData<List<FilterItem>>()
    val filterPopupEvents = SingleEventLiveData<ChoosePersonEvent.ShowFilterPopup>()
    val filtersState = MutableLiveData<ChoosePersonEvent.FiltersStateUpdate>()
    /**
     * Read-only view of filtersState.
     */
    val filterState: LiveData<ChoosePersonEvent.FiltersStateUpdate> get() = filtersState
    /**
     * Alias of loadingState.
     */
    val networkState get() = loadingState
    val attendees = MutableLiveData<PelraVanPersonSourceDomainModel.Attendees>()

    /**
     * This runs again on every attendees assignment: the component's stored people, those with a
     * checked tag when some tag is unchecked.
     */
    val mappedAttendees: LiveData<List<PersonListItem>> = Transformations.switchMap(attendees) { source ->
        _observeAttendeesFromComponentUserCase.execute(_observeAttendeesFromComponentUserCase.attendeesRepository.getMeetingSlots(
            ObserveAttendeesFromCalviTiaBody(source.eventId, source.componentId, getSelectedFilterIds()))).toObservable().toLiveData(BackpressureStrategy.LATEST)
    }

    // Null unless some filter is unchecked; then the ids of the checked filters.
    private fun getSelectedFilterIds(): List<Int>? = filters.value
        ?.takeIf { filters -> filters.any { !it.checked } }
        ?.filter { it.checked }
        ?.map { it.id.toInt() }

    /** Shows the source's people, and the event's user tags as the filters. */
    fun loadFilters(source: PelraVanPersonSourceDomainModel.Attendees) {
        // Setting the source first runs the list query with whatever filters are already stored.
        // Updating filters below does not reassign attendees, so only applyFilters re-runs it.
        attendees.value = source
        // Each tag emission is mapped to FilterItems and handled on the main thread, because the
        // handler writes filters.value with setValue.
        _observeUserTagsUseCase.execute(ObserveUserTagsDomainBody(source.eventId))
            .map(UserTagMappers.MAP_USER_TAGS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newFilters ->
                // The tags keep their checked state, new ones start checked.
                filters.value?.let { current -> newFilters.forEach { item -> item.checked = current.firstOrNull { it.id == item.id }?.checked ?: true } }
                // Example: stored tags 1 unchecked and 2 checked, new list 1, 2, 3 gives 1
                // unchecked, 2 checked, 3 checked. On the first emission filters.value is null, so
                // the items keep the checked state the mapper gave them.
                filters.value = newFilters
                updateFiltersState()
            }, ErrorLogger2.LOG_ERROR)
            .let(disposables::add)
    }

    /** Loads the first page again. */
    fun refreshPersons(eventId: Int, componentId: Int) = loadPersons(eventId, componentId, null, true)

    private fun emitMorePersonsLoaded(pagedUsers: PagedUsersDomainModel) {
        // hasLoadedAllItems is the inverse of hasMoreItems. lastPersonId is the id of the page's
        // last user (the next page's max_id), and null when the page is empty.
        events.postValue(
            ChoosePersonEvent.MorePersonsLoaded(
                hasLoadedAllItems = !pagedUsers.hasMoreItems,
                lastPersonId = pagedUsers.users.lastOrNull()?.id
            )
        )
    }

    /**
     * Carries the same hasLoadedAllItems and lastPersonId as a load-more, wrapped in
     * RefreshSuccess so the receiver can tell the two kinds of result apart.
     */
    fun emitRefreshSuccess(pagedUsers: PagedUsersDomainModel) {
        events.postValue(
            ChoosePersonEvent.RefreshSuccess(
                ChoosePersonEvent.MorePersonsLoaded(
                    hasLoadedAllItems = !pagedUsers.hasMoreItems,
                    lastPersonId = pagedUsers.users.lastOrNull()?.id
                )
            )
        )
    }

    /**
     * Stores the new checked states, posts the filter state, and then re-triggers the list query.
     */
    fun applyFilters(filters: List<FilterItem>) {
        this.filters.value = filters
        updateFiltersState()
        // Assigning attendees its own value is what makes switchMap run again with the new
        // selected ids. Without it, the shown list would keep the old filter.
        attendees.value = attendees.value
    }

    /**
     * A null lastId loads the event's user tags first and then the page through PageRequestMapper.
     * Otherwise, the attendees after lastId are loaded directly. refresh only chooses which event
     * reports the success or failure.
     */
    fun loadPersons(eventId: Int, componentId: Int,
                    lastId: String?, refresh: Boolean) {

        // The observer returned by subscribeWith is also the disposable added at the end.
        val observer: NetworkObserver<PagedUsersDomainModel> = if (lastId == null) {
            _loadEventUserTagsUseCase.execute(LoadUserTagsDomainBody(eventId))
                .flatMap(PageRequestMapper(this, eventId, componentId, lastId)
                    as io.reactivex.functions.Function<List<userstore.UserTagDB>, io.reactivex.Single<PagedUsersDomainModel>>)
                .subscribeWith(object : NetworkObserver<PagedUsersDomainModel>(
                    loadingState, searchLoadingState, NetworkObserverMode.WITHOUT_OFFLINE
                ) {
                    // The error itself is not forwarded; the posted event only says which kind of
                    // request failed.
                    override fun onErrorHook(error: Throwable) {
                        if (refresh) {
                            events.postValue(ChoosePersonEvent.RefreshFailed)
                        } else {
                            events.postValue(ChoosePersonEvent.MorePersonsFailed)
                        }
                    }

                    override fun onValue(response: PagedUsersDomainModel) {
                        if (refresh) {
                            emitRefreshSuccess(response)
                        } else {
                            emitMorePersonsLoaded(response)
                        }
                    }
                })
        } else {
            // Next-page path: it passes loadMoreLoadingState where the first-page path passes
            // searchLoadingState.
            _loadAttendeesFromComponentUseCase.execute(
                LoadAttendeesFromCalviTiaBody(
                    eventId = eventId,
                    componentId = componentId,
                    lastAttendeeId = lastId
                )
            ).subscribeWith(object : NetworkObserver<PagedUsersDomainModel>(
                loadingState, loadMoreLoadingState, NetworkObserverMode.WITHOUT_OFFLINE
            ) {
                // Chooses the failure event the same way as the first-page observer.
                override fun onErrorHook(error: Throwable) {
                    if (refresh) {
                        events.postValue(ChoosePersonEvent.RefreshFailed)
                    } else {
                        events.postValue(ChoosePersonEvent.MorePersonsFailed)
                    }
                }

                override fun onValue(response: PagedUsersDomainModel) {
                    if (refresh) {
                        emitRefreshSuccess(response)
                    } else {
                        emitMorePersonsLoaded(response)
                    }
                }
            })
        }
        // Added after subscribing so that onCleared also disposes a request that is still running.
        disposables.add(observer)
    }

    /**
     * Posts null when filters are null or empty, true when any filter is unchecked, and false when
     * all are checked. For example, checked states true and false give true.
     */
    fun updateFiltersState() {
        val areAnyUnchecked = if (filters.value.isNullOrEmpty()) {
            null
        } else {
            filters.value?.any { !it.checked }
        }
        // postValue hands the update to the main thread, so a read of filtersState right after
        // this call can still see the old value.
        filtersState.postValue(ChoosePersonEvent.FiltersStateUpdate(areAnyUnchecked))
    }

    override fun onCleared() {
        // After this, the composite disposes at once any disposable added to it.
        disposables.dispose()
    }
}
