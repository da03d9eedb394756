/*
 * Holds the dashboard's use cases, repositories and paging setup, and exposes results as one-shot
 * SingleEventLiveData channels. observeMyEvents posts each my-events emission on myEventsChannel,
 * and loadEventsNearYou builds a paged near-you list and posts it on eventsNearYouChannel. The
 * event lists themselves are posted by DashboardEventsObserver, which reads the public use cases,
 * pagedListConfig, disposables and channels here. onCleared calls d() on disposables, the object
 * that observeMyEvents passes its subscription to and that the paging factories receive.
 */
package app.dashboard

import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.event.list.PaginatedEventList
import app.domain.event.EventWithComponentsDomainModel
import app.event.usecase2.EventDataUseCase
import app.event.usecase2.EventsObserverUseCase
import app.event.usecase2.ObserveEventsUseCase
import app.event.usecase2.RestFetchUseCase
import app.event.usecase2.RestSyncUseCase
import app.initialization.InitializationUseCase
import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import app.preferences.UserAuthorizationState
import app.repository3.EventSettingsRepository
import app.repository3.SessionStore
import app.ui.events.SingleEventLiveData
import com.quaderel.numeractive.R
import events.NearbyEventsPagingSourceFactory

class DashboardViewModel(
    context: Context,
    _initializationUseCase: InitializationUseCase,
    _getEventsUseCase: RestFetchUseCase,
    _observeMyEventsUseCase: EventsObserverUseCase,
    _loadMyEventsUseCase: EventDataUseCase,
    _getEventsNearYouUseCase: RestSyncUseCase,
    _observeEventWithComponentsUseCase: ObserveEventsUseCase,
    _authorizationRepository: SessionStore,
    _storageRepository: EventSettingsRepository
): ViewModel() {

    /**
     * Constructor parameters are copied into properties; several of the public ones are read by
     * DashboardEventsObserver through with(viewModel).
     */
    private val initializationUseCase = _initializationUseCase
    val getEventsUseCase = _getEventsUseCase
    val observeMyEventsUseCase = _observeMyEventsUseCase
    val loadMyEventsUseCase = _loadMyEventsUseCase
    val getEventsNearYouUseCase = _getEventsNearYouUseCase
    val observeEventWithComponentsUseCase = _observeEventWithComponentsUseCase
    private val authorizationRepository = _authorizationRepository
    val storageRepository = _storageRepository

    /**
     * Shared by the near-you list and every dashboard list: each load, the first included, asks
     * for 15 items, and the next page is requested when 15 loaded items remain; without
     * placeholders the list grows only as pages arrive.
     */
    val pagedListConfig = PagedList.Config.Builder().setPageSize(15).setPrefetchDistance(15).setEnablePlaceholders(false).setInitialLoadSizeHint(15).build()

    val disposables = tq.a_2()
    private val connectivityHelper = ConnectivityLiveData(context)
    private val myEventsState = NetworkErrorLiveData()
    private val eventsNearYouState = NetworkErrorLiveData()
    private val cacheHelper = UserAuthorizationState(context)

    private val stateLiveData = SingleEventLiveData<DashboardState>()
    /**
     * Receives Idle from DashboardEventsObserver after each event-list load, whether it succeeded
     * or failed.
     */
    val stateChannel = SingleEventLiveData<DashboardState>()

    val startJoinEventChannel = SingleEventLiveData<DashboardState.StartJoinEvent>()

    val myEventsChannel = SingleEventLiveData<DashboardState.MyEventsLoaded>()
    val eventListsChannel = SingleEventLiveData<DashboardState.PaginatedEventListLoaded>()
    val eventsNearYouChannel = SingleEventLiveData<DashboardState.EventsNearYouLoaded>()

    val sessionLiveData = MutableLiveData<EventWithComponentsDomainModel>()

    override fun onCleared() {
        disposables.d()
    }

    /**
     * Each call builds a new observable, so calling twice gives two sources feeding
     * myEventsChannel.
     */
    fun observeMyEvents() {
        disposables.a(
            observeMyEventsUseCase.buildObservable()
                .subscribe { myEvents ->
                    myEventsChannel.j(DashboardState.MyEventsLoaded(myEvents))
                }
        )
    }

    /**
     * The events near [location], nearest first, paged in as the "near you" list on
     * eventsNearYouChannel; the coordinates, latitude first, go with it for "see all".
     */
    fun loadEventsNearYou(context: Context, location: Location) {
        val coordinates = Pair(location.latitude, location.longitude)
        // Starts from an empty event list, so every item comes from the paging source; unlike the
        // dashboard lists, no fetch executor is set, leaving LivePagedListBuilder's default.
        val factory = NearbyEventsPagingSourceFactory(getEventsNearYouUseCase, coordinates, emptyList(), disposables)
        val events = LivePagedListBuilder(factory, pagedListConfig).build()
        // The title is resolved from the passed context, and the slot where dashboard lists carry
        // their list id is null here.
        eventsNearYouChannel.j(DashboardState.EventsNearYouLoaded(
            PaginatedEventList(events, context.getString(R.string.dashboard_events_near_you_text), null, coordinates)))
    }
}
