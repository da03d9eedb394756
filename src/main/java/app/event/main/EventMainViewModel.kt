/*
 * Runs the main screen around one current event whose id _storageRepository holds (read through
 * getThemeColor), and the callbacks of this package call back into it with a small integer that
 * picks their case. An event is opened by reading its details from the local store: not stored
 * leads to the join screen, stored without components leads to a component load, and otherwise it
 * is saved, prepared and checked. Leaving an event drops its push topic, its Pusher channel and
 * its scheduler work. Results reach the screen through relays and LiveData fields, and the
 * @JvmField aliases near the end are the same objects under other names, so whatever goes to one
 * alias reaches every other name for that object.
 */
package app.event.main

import analytics._firebaseAnalytics
import android.content.Context
import androidx.lifecycle.s as MutableLiveData
import androidx.lifecycle.f0_2 as ViewModel
import androidx.navigation.ActivityNavigator
import app.sessions.SyncSessionAttendancesUseCase
import app.banners.BannerUseCase
import app.banners.BannerVisibilityUseCase
import app.banners.CheckBannerUseCase
import app.banners.GetBannersUseCase
import com.google.firebase.messaging.FirebaseMessaging
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import app.event.usecase.EventComponentsUseCase
import app.network.ConnectivityLiveData
import app.event.main.BooleanResultConsumer as CurrentEventDeletedConsumer
import app.domain.event.EventIdDomainBody
import app.domain.event.EventWithComponentsDomainModel
import app.domain.event.LoadEventDomainBody
import com.quaderel.app.base.networkobserver.NetworkUIModel
import app.event.usecase2.CheckAndSyncEventsUseCase
import app.event.usecase2.CreateEventUseCase
import app.event.usecase2.EventsUseCase
import app.event.usecase2.GetCurrentEventUseCase
import app.event.usecase2.GetEventByIdUseCase
import app.event.usecase2.GetEventDetailsUseCase
import app.event.usecase2.RestDataUseCase
import app.event.usecase2.RestPingUseCase
import app.event.usecase2.SaveCurrentEventInfoUseCase
import app.event.usecase2.SaveEventTagsUseCase
import app.event.usecase2.StorageUseCase
import fcm.FcmRegistrationUseCase
import app.friends3.HasFriendsUseCase
import app.friends3.ObserveInvitationsUseCase
import app.friends3.RejectInvitationUseCase
import inbox.GetInboxThreadsCountUseCase
import inbox.GetInboxThreadsUseCase
import inbox.GetNotificationsUseCase
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function
import tq.a_2 as CompositeDisposable
import app.ui.events.SingleEventLiveData
import app.usecase.linkedin.GeneralReminderUseCase
import app.network.error.NetworkErrorLiveData
import app.notifications.NotificationsClearUseCase
import onboarding.CompleteOnBoardingUseCase
import onboarding.LaunchOnBoardingUseCase
import app.pusher.events.PusherChannelManager
import app.repository3.EventSettingsRepository
import app.repository3.SessionStore
import tagpicker.ShouldShowEventTagPickerUseCase
import tagpickerdomain.TagPickerDomainBody
import app.domain.usecase.GetCurrentUserUseCase
import app.preferences.UserAuthorizationState
import app.components.ComponentsLoadingScheduler as WorkRepository
// The view model's callbacks, under the names its code gives them
import app.event.main.EventSyncHandler as VenuesRecyclerAdapter
import app.event.main.EventLoadHandler as SqlEventStore
import app.event.main.PushTokenHandler as MainViewErrorConsumer

/**
 * The context is not kept as a field; only eventColorStore and connectionStatus use it when they
 * are built.
 */
class EventMainViewModel internal constructor(
    context: Context,
    private val _pusherWrapper: PusherChannelManager,
    private val _storageRepository: EventSettingsRepository,
    private val _authorizationRepository: SessionStore,
    private val _workRepository: WorkRepository,
    private val _loadEventWithComponentsUseCase: GetEventByIdUseCase,
    private val _getLocalEventWithComponentsUseCase: GetEventDetailsUseCase,
    private val _getAllLocalEventIdsUseCase: EventsUseCase,
    private val _getCurrentEventUseCase: GetCurrentEventUseCase,
    private val _loadRemoteEventUseCase: RestDataUseCase,
    private val _saveCurrentEventInfoUseCase: SaveCurrentEventInfoUseCase,
    private val _getLocalCurrentUserUseCase: GetCurrentUserUseCase,
    private val _leaveEventUseCase: SaveEventTagsUseCase,
    private val _deleteCurrentEventUseCase: CheckAndSyncEventsUseCase,
    private val _deleteEventsUseCase: CreateEventUseCase,
    private val _backToDashboardUseCase: StorageUseCase,
    private val _loadDefaultComponentUseCase: EventComponentsUseCase,
    private val _loadBannersUseCase: CheckBannerUseCase,
    private val _shouldShowBannerUseCase: BannerVisibilityUseCase,
    private val _getBannerComponentUseCase: BannerUseCase,
    private val _getBannersFromEventUseCase: GetBannersUseCase,
    private val _shouldShowEventTagPickerUseCase: ShouldShowEventTagPickerUseCase,
    private val _getUnreadInboxThreadsCountUseCase: GetInboxThreadsCountUseCase,
    private val _observePendingFriendInvitationsCountUseCase: ObserveInvitationsUseCase,
    private val _getUnreadNotificationsCountUseCase: GetNotificationsUseCase,
    private val _addUserToFriendsUseCase: RejectInvitationUseCase,
    private val _sendSessionAttendancesIfExistsUseCase: SyncSessionAttendancesUseCase,
    private val _updateNotificationsUseCase: NotificationsClearUseCase,
    private val _loadFriendInvitationsUseCase: HasFriendsUseCase,
    private val _getInboxThreadsUseCase: GetInboxThreadsUseCase,
    private val _logOutUserUseCase: GeneralReminderUseCase,
    private val _validateAccessCodeUseCase: RestPingUseCase,
    private val _sendFCMRegistrationToken: FcmRegistrationUseCase,
    private val _launchOnBoardingUseCase: LaunchOnBoardingUseCase,
    private val _completeOnBoardingUseCase: CompleteOnBoardingUseCase
) : ViewModel() {
    // Event-scoped work (delete, observe, load, navigate, tag picker) goes into
    // eventSubscriptions. User, friend and id lookups go into subscriptions. The signed-in user's
    // badge counts and profile go into badgeSubscriptions, cleared before each new subscribing.
    // onCleared handles all three.
    private val subscriptions: CompositeDisposable = CompositeDisposable()
    // Exposed again as disposables, and clearEventState clears it; the private subscriptions is
    // exposed as userDisposables.
    @JvmField val eventSubscriptions: CompositeDisposable = CompositeDisposable()
    @JvmField val badgeSubscriptions: CompositeDisposable = CompositeDisposable()

    // Returns viewRelay itself, so it also sees what is sent through stateRelay and viewEvents,
    // such as the ConnectionRestored from loadCurrentEvent.
    val mainUIModels: SingleEventLiveData<MainViewEvent> get() = viewRelay

    // postMainUIModel sends only StartJoinActivity here; every other model goes to viewRelay.
    val navigationRelay: SingleEventLiveData<MainViewEvent.StartJoinActivity> =
        SingleEventLiveData()

    // The same relay as bannerRelay and eventInfo.
    val eventRelay: SingleEventLiveData<MainViewEvent.ShowBanner> = SingleEventLiveData()
    // checkEventTagPicker writes here through its alias eventNotice.
    val eventTagPickerRelay = SingleEventLiveData<MainViewEvent.ShowEventTagPicker>()
    val viewRelay = SingleEventLiveData<MainViewEvent>()
    val uiRelay = SingleEventLiveData<MainViewEvent>()
    // Exposed as both mainState and userState.
    val actionRelay = SingleEventLiveData<MainViewEvent>()
    // handleFailure sends EventsEmpty here, and emptyEventState, onboardingState and
    // accessCodeState all name this same relay.
    @JvmField val dialogRelay = SingleEventLiveData<MainViewEvent>()
    // Exposed three more times, as currentEvent, eventWithComponentsRelay and event.
    val eventLiveData = MutableLiveData<EventWithComponentsDomainModel>()
    // Passed to the network observers in their cacheLiveData slot, and navigateToEvent also sends
    // HideLoading to it directly.
    @JvmField val loadingSubject: NetworkErrorLiveData = NetworkErrorLiveData()
    // Passed to the network observers in their networkLiveData slot; networkObserver and
    // networkStateRelay are the same object.
    @JvmField val errorSubject: NetworkErrorLiveData = NetworkErrorLiveData()
    // Also exposed as authorizationRelay and authorization.
    val eventColorStore: UserAuthorizationState = UserAuthorizationState(context)
    // loadEvent reads its current value once per call.
    val connectionStatus: ConnectivityLiveData = ConnectivityLiveData(context)
    val eventTagRelay = SingleEventLiveData<MainViewEvent>()
    @JvmField val unreadInboxCount = MutableLiveData<Int>()
    // badgeCount names this same LiveData.
    @JvmField val unreadNotificationsCount = MutableLiveData<Int>()
    // friendsInvitationsCount names this same LiveData.
    @JvmField val pendingInvitationsCount = MutableLiveData<Int>()
    val pushNotificationRelay = SingleEventLiveData<PushNotificationUIModel>()

    // The alias containers disposables and userDisposables are these same objects, so nothing more
    // needs to be cleared.
    override fun onCleared() {
        subscriptions.d()
        eventSubscriptions.d()
        badgeSubscriptions.d()
    }

    // The repository call is wrapped by prepare; success goes to SqlEventStore with case 0 and
    // failure to VenuesRecyclerAdapter with case 0. subscribeToPusherChannel forwards here.
    fun addFriend(userId: String) {
        subscriptions.add(_addUserToFriendsUseCase.prepare(
            _addUserToFriendsUseCase._friendsRepository.addUserToFriends(userId))
            .subscribe(SqlEventStore(this, 0), VenuesRecyclerAdapter(this, 0)))
    }

    fun loadCurrentEvent() {
        // The id is read before the clear step below runs, so the lambda still holds the old id
        // afterwards. For example, with a stored id of 42 the store is cleared, and then
        // selectEvent(42) reloads it.
        val eventId = _storageRepository.getThemeColor()
        subscriptions.add(_backToDashboardUseCase.prepare(
            // Back at the dashboard: the stored current event is cleared.
            dr.f_2 { _storageRepository.clearCurrentEvent() })
            .subscribe { _ ->
                if (eventId != null) {
                    // The analytics event_id is reset before the reload; navigateToEvent sets it
                    // again once the event is prepared.
                    _firebaseAnalytics.setUserProperty("event_id", null)
                    selectEvent(eventId)
                }
                // Sent whether or not an id was stored; viewEvents is viewRelay.
                viewEvents.j(MainViewEvent.ConnectionRestored)
            })
    }

    fun deleteCurrentEvent() {
        // Does nothing when no current event is stored. Errors from syncEvents go to the empty
        // lambda.
        _storageRepository.getThemeColor()?.let { eventId ->
            eventSubscriptions.add(_deleteCurrentEventUseCase.syncEvents().subscribe(
                CurrentEventDeletedConsumer(this, eventId, 19)) { })
        }
    }

    /**
     * Leaves the current event (the event info's button): on the server while signed in, where it
     * is dropped from the store and unsubscribed from; else it is only removed here.
     */
    fun leaveCurrentEvent() {
        // Without a stored current event, neither branch runs.
        val eventId = _storageRepository.getThemeColor() ?: return
        if (isUserAuthorized()) {
            // A signed-in user's leave goes to the server, and NetworkStateCallback gets the event
            // id along with both network LiveData in mode ALL.
            eventSubscriptions.add(_leaveEventUseCase.saveEventTags(EventIdDomainBody(eventId))
                .subscribeWith(NetworkStateCallback(this, eventId, loadingSubject, errorSubject, NetworkObserverMode.ALL)))
        } else {
            // The signed-out path is the same call as deleteCurrentEvent, with case 1 in place of
            // 19.
            eventSubscriptions.add(_deleteCurrentEventUseCase.syncEvents().subscribe(
                CurrentEventDeletedConsumer(this, eventId, 1)) { })
        }
    }

    fun observeCurrentEvent() {
        // reloadCurrentEvent forwards here. Each call adds another subscription, and earlier ones
        // stay in place until eventSubscriptions is cleared.
        eventSubscriptions.add(_getCurrentEventUseCase.getCurrentEvent().subscribe(SqlEventStore(this, 2),
            VenuesRecyclerAdapter(this, 4)))
    }

    fun loadLocalEventIds() {
        // The signed-in user's id, read once, before subscribing, so a later change is not seen by
        // this chain.
        val userId = _storageRepository.getTitle()
        // The order is local ids, then case 1 maps the list to Unit, then logOut. A failed id read
        // skips logOut and reaches NetworkBooleanObserver as an error.
        subscriptions.add(_getAllLocalEventIdsUseCase.prepare(
            _getAllLocalEventIdsUseCase.execute())
            .map(VenuesRecyclerAdapter(this, 1) as Function<List<Int>, Unit>)
            .flatMap { logOut(userId) }
            .subscribeWith(NetworkBooleanObserver(loadingSubject, errorSubject,
                NetworkObserverMode.ALL)))
    }

    fun unsubscribeFromEvent(eventId: Int) {
        // The user property is reset first, so analytics no longer tie later events to the event
        // being left.
        _firebaseAnalytics.setUserProperty("event_id", null)

        // The topic and channel names share one form: event 42 gives "event-42" for both. The
        // Firebase call is not awaited.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("event-$eventId")
        unsubscribeFromPusherChannel(eventId)
        // The scheduler is told last, after the topic and the channel are dropped.
        _workRepository.onEventUnsubscribed(eventId)
    }

    fun postMainUIModel(model: MainViewEvent) {
        when (model) {
            is MainViewEvent.StartJoinActivity -> navigationRelay.j(model)
            is MainViewEvent.EventPrepared -> {
                // The scheduler learns of the prepared event before viewRelay sees it.
                _workRepository.onEventPrepared(model.eventId)
                viewRelay.j(model)
            }
            else -> viewRelay.j(model)
        }
    }

    fun loadEvent(eventId: Int) {
        // Connectivity is sampled once, at call time. It throws if connectionStatus has no value yet.
        val hasInternet: Boolean = connectionStatus.value!!
        // selectEvent and loadLocalEvent both arrive here. EventLoadConsumer gets the sampled
        // connectivity and the id, and a failed local read goes to handleFailure.
        eventSubscriptions.add(_getLocalEventWithComponentsUseCase.getEventDetails(
            EventIdDomainBody(eventId)).subscribe(
            EventLoadConsumer(hasInternet, this, eventId)) { handleFailure() })
    }

    fun navigateToEvent(
        event: EventDomainModel,
        extras: ActivityNavigator.Extras?,
        source: String?
    ) {
        // loadContentByEvent forwards here, and OpenEventObserver calls with null extras and
        // source. The three cases are chosen only from the local store's copy.
        eventSubscriptions.add(_getLocalEventWithComponentsUseCase.getEventDetails(
            EventIdDomainBody(event.eventId))
            .subscribe { resource ->
                val eventWithComponents = resource.data
                when {
                    // Not in the store (not joined): the join screen is opened.
                    eventWithComponents == null ->
                        postMainUIModel(MainViewEvent.StartJoinActivity(event, extras, source))
                    // Stored without its components: they are loaded first.
                    eventWithComponents.components.isEmpty() -> eventSubscriptions.add(
                        loadEventWithComponents(eventWithComponents.event.eventId).subscribeWith(
                            MainUIModelObserver(event, this, loadingSubject, errorSubject,
                                NetworkObserverMode.WITHOUT_OFFLINE)))
                    // Saved as the current event, then prepared (the analytics event_id set),
                    // then its access checked.
                    else -> eventSubscriptions.add(_saveCurrentEventInfoUseCase.saveEventInfo(event)
                        .doOnSuccess {
                            // Loading is hidden and analytics are set before EventPrepared, so
                            // postMainUIModel hands the event to the scheduler with event_id
                            // already recorded.
                            loadingSubject.j(NetworkUIModel.HideLoading)
                            _firebaseAnalytics.setUserProperty("event_id", event.eventId.toString())
                            postMainUIModel(MainViewEvent.EventPrepared(event.eventId))
                        }
                        .flatMap { checkEventAccess(eventWithComponents.event.id) }
                        .subscribe({ }, RegistrationTokenHandler(this, 4)))
                }
            })
    }

    // Returns the Single without subscribing; navigateToEvent, through checkEventAccess,
    // subscribes it. The true flag goes into LoadEventDomainBody, and case 6 turns the loaded
    // event into a MainViewEvent.
    fun loadEventWithComponents(
        eventId: Int
    ): Single<MainViewEvent> = _loadEventWithComponentsUseCase.getEventById(LoadEventDomainBody(eventId, true))
        .flatMap(VenuesRecyclerAdapter(this, 6) as Function<EventWithComponentsDomainModel, Single<MainViewEvent>>)

    fun loadCurrentEventWithComponents() {
        // When isDarkMode is false nothing is loaded. refreshEvent forwards here.
        if (_storageRepository.isDarkMode()) {
            eventSubscriptions.add(_loadEventWithComponentsUseCase.getEventById(
                LoadEventDomainBody(_storageRepository.getThemeColor()!!, true))
                .flatMap(SqlEventStore(this, 3) as Function<EventWithComponentsDomainModel, Single<MainViewEvent>>)
                .subscribe(VenuesRecyclerAdapter(this, 5),
                    MainViewErrorConsumer(this, 4)))
        }
    }

    fun observeCurrentUser() {
        // Nothing here clears badgeSubscriptions first, so each call adds one more subscription.
        badgeSubscriptions.add(_getLocalCurrentUserUseCase.buildUserObservable()
            .subscribe(VenuesRecyclerAdapter(this, 2),
                MainViewErrorConsumer(this, 1)))
    }

    fun checkEventTagPicker() {
        _storageRepository.getThemeColor()?.let { eventId ->
            val body = TagPickerDomainBody(eventId)
            // A false result and an error both leave the screen unchanged; only true sends
            // ShowEventTagPicker with this id.
            eventSubscriptions.add(
                _shouldShowEventTagPickerUseCase.execute(body)
                    .subscribe({ shouldShow ->
                        if (shouldShow) eventNotice.j(MainViewEvent.ShowEventTagPicker(eventId))
                    }) { }
            )
        }
    }

    // leaveCurrentEvent picks its branch from this; sessionRepository and userRepository are the
    // same repository.
    fun isUserAuthorized() = _authorizationRepository.isAuthorized()

    fun getEventColors(): EventColorsDomainModel? {
        return _storageRepository.getEventColors()
    }

    /** The id of the event the user is in (stored as the current event), or null. */
    fun getCurrentEventId(): Int? = _storageRepository.getThemeColor()

    fun getStoredEventToken(): String? {
        return _storageRepository.getEventKey()
    }

    // The log-out: with a user id the session is cleared (signed out on the server while one is
    // held, the stored data dropped after), the FCM token deleted, and the user's topic left;
    // without one only the token is deleted.
    private fun logOut(userId: String?): Single<Boolean> {
        if (userId == null) {
            // The token's deletion waits on Firebase and the reset clears the database: both off
            // the main thread.
            return Single.create(MainViewErrorConsumer(this, 6) as SingleOnSubscribe<Boolean>)
                .subscribeOn(Schedulers.io())
                .doFinally(AnalyticsLogoutRunnable(this)) as Single<Boolean>
        }
        // Here clearSessionUseCase is _logOutUserUseCase. With a session, the local clear sits in
        // doFinally, so it runs after the remote sign-out whether that succeeds or fails.
        val clearSession = if (clearSessionUseCase.hasSession()) {
            clearSessionUseCase.applySchedulers(clearSessionUseCase.clearRemoteSession()
                .doFinally { clearSessionUseCase.clearLocalSession() })
        } else {
            // Without a session, the local clear runs at once on the calling thread, and the chain
            // continues with true.
            clearSessionUseCase.clearLocalSession()
            Single.just(true)
        }
        // observeOn moves case 5 onto the io scheduler. The doFinally with userId runs after
        // success, error or disposal.
        return clearSession.observeOn(Schedulers.io())
            .flatMap(MainViewErrorConsumer(this, 5) as Function<Boolean, Single<Boolean>>)
            .doFinally(UserIdAnalyticsRunnable(this, userId))
    }

    fun unsubscribeFromPusherChannel(eventId: Int) {
        // Uses the same "event-<id>" form as the FCM topic; updateEventSubscription forwards here.
        _pusherWrapper.unsubscribeChannel("event-$eventId")
    }

    // The members above under the names that MainActivity, the callbacks of this package and the
    // screens read.
    @JvmField val disposables: CompositeDisposable = eventSubscriptions
    @JvmField val userDisposables: CompositeDisposable = subscriptions
    // stateRelay, viewEvents and mainUIModels all return viewRelay.
    @JvmField val stateRelay = viewRelay
    @JvmField val viewEvents = viewRelay
    @JvmField val mainState = actionRelay
    @JvmField val userState = actionRelay
    // The three names below share dialogRelay, so a screen that observes one sees what is sent
    // through the others.
    @JvmField val emptyEventState = dialogRelay
    @JvmField val onboardingState = dialogRelay
    @JvmField val accessCodeState = dialogRelay
    @JvmField val bannerRelay = eventRelay
    @JvmField val eventInfo = eventRelay
    @JvmField val eventNotice = eventTagPickerRelay
    @JvmField val currentEvent = eventLiveData
    @JvmField val eventWithComponentsRelay = eventLiveData
    @JvmField val event = eventLiveData
    @JvmField val badgeCount = unreadNotificationsCount
    @JvmField val friendsInvitationsCount = pendingInvitationsCount
    @JvmField val networkObserver = errorSubject
    @JvmField val networkStateRelay = errorSubject
    @JvmField val eventNetworkObserver = loadingSubject
    @JvmField val loadingLiveData = loadingSubject
    @JvmField val connectionRelay = connectionStatus
    @JvmField val authorizationRelay = eventColorStore
    @JvmField val authorization = eventColorStore
    @JvmField val preferences = _storageRepository
    // The stored current event id (getThemeColor reads it)
    @JvmField val lastEventStorage = _storageRepository
    @JvmField val storageRepository = _storageRepository
    @JvmField val sessionRepository = _authorizationRepository
    @JvmField val userRepository = _authorizationRepository
    @JvmField val saveCurrentEventInfoUseCase = _saveCurrentEventInfoUseCase
    @JvmField val saveEventUseCase = _saveCurrentEventInfoUseCase
    @JvmField internal val eventComponentsUseCase = _loadDefaultComponentUseCase
    @JvmField val getEventUseCase = _loadRemoteEventUseCase
    @JvmField val refreshEventUseCase = _loadRemoteEventUseCase
    @JvmField val getEventDetailsUseCase = _getLocalEventWithComponentsUseCase
    @JvmField val validateAccessCodeUseCase = _validateAccessCodeUseCase
    @JvmField val registerPushTokenUseCase = _sendFCMRegistrationToken
    // logOut reaches _logOutUserUseCase only through this name.
    @JvmField val clearSessionUseCase = _logOutUserUseCase
    @JvmField val bannerUseCase = _getBannerComponentUseCase
    @JvmField val loadBannersUseCase = _loadBannersUseCase
    @JvmField val inboxUseCase = _getUnreadInboxThreadsCountUseCase
    @JvmField val invitationsUseCase = _observePendingFriendInvitationsCountUseCase
    @JvmField val notificationsUseCase = _getUnreadNotificationsCountUseCase
    @JvmField val syncNotificationsUseCase = _updateNotificationsUseCase
    @JvmField val syncInvitationsUseCase = _loadFriendInvitationsUseCase
    @JvmField val appRefresh = _sendSessionAttendancesIfExistsUseCase
    // On each return to the app the stored events are brought in step with the server's
    @JvmField val removeSessionsUseCase = _deleteCurrentEventUseCase
    @JvmField val deleteEventsUseCase = _deleteEventsUseCase
    @JvmField val getBannersUseCase = _getBannersFromEventUseCase
    // The first-run check (is this the first launch?) and its completion after the intro
    @JvmField val sessionAttendancesUseCase = _launchOnBoardingUseCase
    @JvmField val emailTagsUseCase = _completeOnBoardingUseCase

    // The Java getter is renamed because the default getEventColors would clash with the function
    // of that name above.
    @get:JvmName("eventColors")
    val eventColors: EventColorsDomainModel? get() = getEventColors()

    // Renamed for the same reason, since getStoredEventToken already exists as a function.
    @get:JvmName("storedEventToken")
    val storedEventToken: String? get() = getStoredEventToken()

    // selectEvent and loadLocalEvent are loadEvent with nothing added.
    fun selectEvent(eventId: Int) = loadEvent(eventId)

    fun loadLocalEvent(eventId: Int) = loadEvent(eventId)

    fun loadContentByEvent(event: EventDomainModel, extras: ActivityNavigator.Extras?, source: String?) =
        navigateToEvent(event, extras, source)

    // Hands back the unsubscribed Single, which navigateToEvent joins into its chain with flatMap.
    fun checkEventAccess(eventId: Int) = loadEventWithComponents(eventId)

    fun refreshEvent() = loadCurrentEventWithComponents()

    fun reloadCurrentEvent() = observeCurrentEvent()

    fun resetCurrentEvent() = loadCurrentEvent()

    // Forwards the user id to addFriend.
    fun subscribeToPusherChannel(userId: String) = addFriend(userId)

    fun updateEventSubscription(eventId: Int) = unsubscribeFromPusherChannel(eventId)

    // A component that a link opened was refused (no log-in): back to the start.
    fun onDeepLinkDenied() = postMainUIModel(MainViewEvent.ShowSplash)

    // Work still running for the event left behind is dropped.
    fun clearEventState() = eventSubscriptions.d()

    // A local read that fails leaves the screen as with no event.
    fun handleFailure() = dialogRelay.j(MainViewEvent.EventsEmpty)
}
