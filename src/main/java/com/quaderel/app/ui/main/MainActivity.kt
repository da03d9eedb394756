/*
 * Hosts the app's main screen. It wires the injected navigation, two activity-scoped view models
 * and the live Pusher channels, then turns what the view models emit into navigation, snackbars,
 * popups, badges and event theming. Five relays funnel into updateMainActivityState, which
 * switches on the model's subtype; the other relays feed the banner, tag picker, event, network,
 * authorization, connection and badge handlers. Setup happens in onCreate, which must inject
 * first, while foreground syncs run in onMoveToForeground, driven by the process lifecycle. Shared
 * state is the static shouldRefreshOnResume flag (set through Callbacks, consumed by onResume),
 * the one-shot authorization callbacks and the single accessCodePopup, and results of started
 * activities come back through onActivityResult keyed by request code.
 */
package com.quaderel.app.ui.main

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.c_2
import androidx.navigation.fragment.NavHostFragment
import bannerdomain.BannerPlacement
import bannerdomain.BannersRequest
import observer.BookingNavigationObserver
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.app.extension.navigate
import livedata.observe
import com.quaderel.app.extension.showOfflineMessage
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.extension.showSnackbarNoAction
import com.quaderel.app.firebase.PushNotificationUIModel
import com.quaderel.app.menu.NavigationManager
import com.quaderel.app.ui.global.joinevent.access.AccessCodePopup
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBarConfig
import app.domain.event.ValidateAccessCodeDomainBody as AccessCodeDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import app.domain.event.EventIdDomainBody as EventIdDomainModel
import app.domain.event.EventWithComponentsDomainModel
import com.quaderel.domain.notifications.NotificationSubtype
import com.quaderel.numeractive.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.android.DispatchingAndroidInjector
import app.deeplink.DeepLinkParser
import app.deeplink.DeepLinkParser.ComponentDeepLinks.getIntSegment4
import app.deeplink.DeepLinkParser.ComponentDeepLinks.getNumericSegment2
import app.deeplink.DeepLinkParser.ComponentDeepLinks.isAgendaReservationLink
import app.deeplink.DeepLinkParser.ComponentDeepLinks.isReservationLink
import app.deeplink.DeepLinkParser.DeepLinkPaths.getSegment1
import app.deeplink.DeepLinkParser.DeepLinkPaths.isUserLink
import app.deeplink.DeepLinkParser.isNonNumericFirstSegment
import app.navigation.actions.ActionGlobalEventTagPickerActivity
import app.navigation.actions.ActionGlobalJoinEventActivity
import app.navigation.actions.BannerActivityNavAction
import factory.ViewModelFactory
import app.ui.mappers.InsetsListener
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*
import app.loading.AnimatedLoadingOverlay
import app.event.main.EventComponentsMapper
import app.event.main.AppUpdateDownloadedListener
import app.event.main.BooleanResultConsumer
import app.event.main.EventLoadHandler
import app.event.main.EventMainViewModel
import app.event.main.EventSyncHandler
import app.event.main.MainBackPressedCallback
import app.event.main.MainPushReceiver
import app.event.main.MainSharedElementCallback
import app.event.main.MainViewEvent as MainUIModel
import app.event.main.PushTokenHandler
import app.event.main.RegistrationTokenHandler
import sidemenu.NavigationDestinations
import app.notification.NotificationHelper
import app.pusher.events.EventPusherViewModel
// The pusher callbacks, under the names this activity gives them
import app.pusher.events.ViewModelConsumer as PusherChannelAction
import app.pusher.events.StateConsumer as PusherErrorAction
import app.pusher.events.PropertiesConsumer as PusherInvitationAction
import app.pusher.events.PusherMessageConsumer as PusherUpdateAction
import app.notifications.GetNotificationsDomainBody
import tags.EmailTagsCallable
import toolbar.MeetingAppBarConfigFactory
// The update check's answer (an update is started when one is available)
import app.event.main.PushTokenHandler as AppUpdateInfoListener
import usecase.SessionAttendancesCallable
import app.update.q_2
import app.ui.common.ConnectionSnackbar

// A pusher message (its text) that starts a reload
private typealias PusherRefresh = io.reactivex.functions.Function<String, io.reactivex.Single<Any>>

/**
 * Besides being an activity, it answers AccessCodePopup.HostCallbacks through onResult. It is also
 * a LifecycleObserver added to ProcessLifecycleOwner, so onMoveToForeground fires when the whole
 * app comes to the foreground, not on every start of this activity.
 */
class MainActivity : AppCompatActivity(),
        qp.a_2,
        AccessCodePopup.HostCallbacks,
        LifecycleObserver {
    // Returns the injected fragment injector. That field is lateinit and is only filled by
    // AndroidInjection.inject in onCreate, so a call before injection throws
    // UninitializedPropertyAccessException.
    override fun k(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    // All @Inject fields are lateinit and are filled by AndroidInjection.inject(this), the first
    // statement of onCreate. The lazy view models read viewModelFactory, so neither they nor these
    // fields may be touched before injection.
    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var pushHandler: NotificationHelper

    // Resolved once through c_2.a(this) on first read and then reused. onCreate hands this cached
    // controller to navigationManager.setup, while several other paths below call c_2.a(this)
    // again instead of reading it.
    private val _navController: NavController by lazy { c_2.a(this) }

    // Built on first read and then cached for this activity. The q_2 component is kept in z6.d.c,
    // so once it is set, later reads reuse it instead of building another. The object finally used
    // comes from component.b.zza(), cast to z6.b_2.
    private val _appUpdateManager: z6.b_2 by lazy {
        val context: Context = this
        // The app update component is created once and shared
        val component: q_2 = synchronized(z6.d::class.java) {
            if (z6.d.c == null) {
                val module = y0.c_2(null as t4.b_2?)
                val contextModule = y0.c_2(context.applicationContext ?: context, 6)
                module.s = contextModule
                z6.d.c = q_2(contextModule)
            }
            z6.d.c
        }
        component.b.zza() as z6.b_2
    }
    // One listener instance is shared by two callers: startUpdateFlow passes it to
    // _appUpdateManager.e for type 0, and popupSnackbarForCompleteUpdate passes it to
    // _appUpdateManager.a. Both calls therefore receive the same object.
    private val _inAppUpdateListener by lazy { AppUpdateDownloadedListener(this) }
    // Shared with the BookingNavigationObserver built in onCreate, together with the view model's
    // loadingLiveData.
    internal val loadingScreen by lazy { AnimatedLoadingOverlay(this) }

    // Obtained through ViewModelProviders, so the instance is scoped to this activity and survives
    // configuration changes. Each new activity attaches the observers in apply on its first read
    // of this lazy. Because lazy runs apply only once, later reads never attach them twice.
    private val mainViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)
            .get(EventMainViewModel::class.java).apply {
                observe(uiRelay, ::updateMainActivityState)
                observe(navigationRelay, ::updateMainActivityState)
                observe(bannerRelay, ::showBanner)
                observe(eventTagPickerRelay, ::showEventTagPicker)
                observe(actionRelay, ::updateMainActivityState)
                observe(dialogRelay, ::updateMainActivityState)
                observe(stateRelay, ::updateMainActivityState)
                observe(eventWithComponentsRelay, ::updateEventInfo)
                // The current event's live channel (event-<id>), subscribed as onEventInfoReceived does.
                observe(eventWithComponentsRelay) { event ->
                    try {
                        pusherViewModel.subscribeToEvent(event.event.eventId)
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }
                }
                observe(networkStateRelay, ::handleNetworkUIModel)
                observe(authorizationRelay, ::onAuthorizationStatusChanged)
                observe(connectionRelay, ::updateConnectionState)
                observe(friendsInvitationsCount, ::updateFriendsInvitationsBadge)
                observe(unreadInboxCount, ::updateInboxBadge)
                observe(unreadNotificationsCount, ::updateNotificationsBadge)
            }
    }
    // Uses the same factory and scope as mainViewModel. Components pushed on componentsLiveData
    // reach updateEventInfo without a deep link, so they retheme and refill navigation but never
    // route.
    private val pusherViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(EventPusherViewModel::class.java).apply {
            observe(componentsLiveData, ::updateEventInfo)
        }
    }
    // One-shot result hooks. onActivityResult calls _onAuthorized for request 99 and
    // _onAdminAuthorized for request 189, then puts back a no-op, so each callback that is set
    // fires at most once. A result code other than OK or CANCELED leaves it pending.
    private var _onAuthorized: (Boolean) -> Unit = {}
    private var _onAdminAuthorized: () -> Unit = {}

    // Set in onCreate so that the onResume following creation does not run the
    // shouldRefreshOnResume reload; that onResume clears it again. While it is true the static
    // flag is left untouched, so a reload requested before the first resume runs on the second
    // one.
    private var skipResumeRefresh = false

    // The members above under the names that the receivers, callbacks, extensions and side menu
    // read.
    val viewModel: EventMainViewModel get() = mainViewModel
    val navController: NavController get() = _navController
    val pushNotificationHelper: NotificationHelper get() = pushHandler
    // The setter turns null into a no-op lambda, so the getter never returns null even though its
    // type is nullable.
    var onAuthorizedCallback: ((Boolean) -> Unit)?
        get() = _onAuthorized
        set(value) {
            _onAuthorized = value ?: {}
        }

    // The permanent offline bar, while one shows
    var pushRouter: ConnectionSnackbar? = null
    var offlineSnackbar: ConnectionSnackbar?
        get() = pushRouter
        set(value) {
            pushRouter = value
        }

    // Nothing is cached here: every call goes straight to findViewById.
    fun findCachedViewById(id: Int): View? = findViewById(id)

    fun onUpdateDownloaded() = popupSnackbarForCompleteUpdate()

    fun startAppUpdate(appUpdateInfo: z6.a_2, type: Int) = startUpdateFlow(appUpdateInfo, type)

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate, so fragments restored by the superclass can
        // already be injected from fragmentDispatchingAndroidInjector.
        AndroidInjection.inject(this)

        // The theme is set before super.onCreate and setContentView, so the inflated layout uses
        // AppTheme.
        setTheme(R.style.AppTheme)

        super.onCreate(savedInstanceState)

        skipResumeRefresh = true

        // The layout must be in place before the synthetic views main_bottom_navigation,
        // main_root_view and main_toolbar are read below.
        setContentView(R.layout.activity_main)

        // Lay out behind the status and navigation bars
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Starts appRefresh with empty success and error handlers. The observer is kept in
        // disposables, which resetToMainState clears, so a reset also drops a refresh still in
        // flight.
        mainViewModel.run {
            val observer = ConsumerSingleObserver<Any>({ }, { })
            appRefresh.execute().subscribe(observer)
            disposables.a(observer)
        }

        navigationManager.setup(
            activity = this,
            navController = _navController,
            bottomNavigation = main_bottom_navigation,
            savedInstanceState = savedInstanceState
        )

        // Closing the side menu makes the view model load the current event again.
        navigationManager.sideNavigationManager.onClosed = { mainViewModel.loadCurrentEvent() }

        BookingNavigationObserver(this, loadingScreen, mainViewModel.loadingLiveData)

        main_root_view.setOnApplyWindowInsetsListener(InsetsListener(this, 1))

        setExitSharedElementCallback(MainSharedElementCallback(this))

        // Connect the Pusher client
        val connection = pusherViewModel.pusherService.pusher.a
        connection.a.b(qo.b_2(connection))

        // Paired with removeObserver in onDestroy. Without that call, ProcessLifecycleOwner, which
        // lives as long as the process, would keep calling a destroyed activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        onBackPressedDispatcher.addCallback(this, MainBackPressedCallback(this))

        // The session attendances result goes to PushTokenHandler(this, 2).
        // Functions.ON_ERROR_MISSING passes any error on to RxJavaPlugins.onError instead of
        // handling it here. The observer is kept in userDisposables, which resetToMainState leaves
        // running.
        mainViewModel.run {
            val useCase = sessionAttendancesUseCase
            val single = useCase.withSchedulers(dr.f_2(SessionAttendancesCallable(useCase, 2)))
            val observer = ConsumerSingleObserver(PushTokenHandler(this, 2), Functions.ON_ERROR_MISSING)
            single.subscribe(observer)
            userDisposables.a(observer)
        }

        // On recreation the toolbar is first set from the config saved under "toolbar_config".
        // Without one it is rebuilt from the current destination, and nothing is applied if
        // MeetingAppBarConfigFactory.create returns null. The navigation state is then restored
        // from "nav_state"; both keys must match the ones onSaveInstanceState writes.
        if (savedInstanceState != null) {

            val config = savedInstanceState.getSerializable("toolbar_config") as? MeetingAppBarConfig
            if (config != null) {
                main_toolbar.setupWithConfig(config)
            } else {
                val navDestination = c_2.a(this).currentDestination
                if (navDestination != null) {
                    val uiConfig = MeetingAppBarConfigFactory.create(navDestination)
                    if (uiConfig != null) {
                        main_toolbar.setupWithConfig(uiConfig)
                    }
                }
            }

            val state = savedInstanceState.getBundle("nav_state")

            c_2.a(this).restoreState(state)
        }
    }

    // Reached through the ON_START annotation of the process lifecycle rather than by a direct
    // call, which is why UNUSED is suppressed. It fires each time the app as a whole returns to
    // the foreground.
    @Suppress("UNUSED")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        val viewModel = mainViewModel

        // The value from getThemeColor is used as the current event's id. When it is null the
        // banner check is skipped, but refreshEvent and the syncs below still run.
        val currentEventPk = viewModel.preferences.getThemeColor()
        if (currentEventPk != null) {
            // Example: a stored 12 gives eventId 12. The consumer BooleanResultConsumer(viewModel,
            // 12, 0) then receives true only if at least one banner has the Popup placement; an
            // empty list gives false.
            val eventId = currentEventPk.toInt()
            viewModel.disposables.a(
                viewModel.getBannersUseCase.getBanners(BannersRequest(eventId))
                    // Shown when the event has a popup banner
                    .map { banners -> banners.any { it.placement == BannerPlacement.Popup } }
                    .subscribe(BooleanResultConsumer(viewModel, eventId, 0), { })
            )
        }

        viewModel.refreshEvent()

        // Each of the three syncs repeats the isAuthorized check and ignores both its result and
        // its error. They go to userDisposables, so a resetToMainState does not cancel them.
        if (viewModel.userRepository.isAuthorized()) {
            val removeSessionsUseCase = viewModel.removeSessionsUseCase
            viewModel.userDisposables.a(
                removeSessionsUseCase.withSchedulers(removeSessionsUseCase.syncEvents())
                    .subscribe({ }, { })
            )
        }
        if (viewModel.userRepository.isAuthorized()) {
            viewModel.userDisposables.a(
                viewModel.syncNotificationsUseCase.execute(viewModel.syncNotificationsUseCase.notificationsRepository
                    .getQuizResult(GetNotificationsDomainBody(null))).subscribe({ }, { })
            )
        }
        if (viewModel.userRepository.isAuthorized()) {
            viewModel.userDisposables.a(viewModel.syncInvitationsUseCase.hasFriends().subscribe({ }, { }))
        }
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume because sign-in can change while another activity is in front.
        // onAuthorizationStatusChanged disposes its earlier subscriptions before adding new ones.
        onAuthorizationStatusChanged(mainViewModel.isUserAuthorized())

        main_bottom_navigation.a()

        when {
            // Trace: if Callbacks fires before the first resume, both skipResumeRefresh and
            // shouldRefreshOnResume are true. The first resume only clears skipResumeRefresh; the
            // second takes the next branch, clears the flag, reloads and checks the tag picker.
            // With both flags false nothing runs.
            skipResumeRefresh -> skipResumeRefresh = false
            shouldRefreshOnResume -> {
                shouldRefreshOnResume = false
                mainViewModel.reloadCurrentEvent()
                // An event just joined may ask for my tags.
                mainViewModel.checkEventTagPicker()
            }
        }
        // Update info is requested on every resume, and again after SetupNavigation, each time
        // with a differently numbered handler.
        _appUpdateManager.d().f(AppUpdateInfoListener(this, 1))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // These keys must match the ones onCreate reads. A missing or null config makes onCreate
        // fall back to the current destination.
        outState.putSerializable("toolbar_config", main_toolbar._lastConfig)
        outState.putBundle("nav_state", navController.saveState())
        super.onSaveInstanceState(outState)
    }

    // A new receiver is built on each onStart and unregistered in onStop, so registration and
    // removal always act on the same instance.
    lateinit var _broadcastReceiver: MainPushReceiver

    override fun onStart() {
        super.onStart()

        _broadcastReceiver = MainPushReceiver(this)
        // The filter takes the INBOX subtype's value and "firebase_token_refreshed" as actions.
        // Through LocalBroadcastManager, only broadcasts sent inside this process arrive.
        val filter = IntentFilter(NotificationSubtype.INBOX.value)
        filter.addAction("firebase_token_refreshed")
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(_broadcastReceiver, filter)
    }

    override fun onStop() {
        super.onStop()

        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(_broadcastReceiver)
    }

    override fun onDestroy() {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        super.onDestroy()
    }

    // Handles every MainUIModel that the shared relays emit. Subtypes not listed fall into else
    // and are ignored.
    private fun updateMainActivityState(state: MainUIModel) {
        when (state) {
            is MainUIModel.StartJoinActivity -> {
                val event = state.event
                val extras = state.activityNavigatorExtras
                val transitionKey = state.transitionKey

                // The companion's shared callbacks object travels with the action. Calling
                // onMainCallback on it only raises shouldRefreshOnResume, so the reload happens on
                // a later resume of this activity.
                val action = ActionGlobalJoinEventActivity(
                    event,
                    callbacks,
                    transitionKey
                )
                // NavController.navigate throws IllegalArgumentException when the action cannot be
                // resolved from the current destination; that case is dropped and nothing opens.
                // Shared-element extras are used only when the model carries them.
                try {
                    if (extras != null) {
                        c_2.a(this).navigate(action, extras)
                    } else {
                        c_2.a(this).navigate(action)
                    }
                } catch (ignored: IllegalArgumentException) {

                }
            }
            is MainUIModel.ShowSplash -> {
                navigationManager.openTickets()
            }
            is MainUIModel.MyProfileLoaded -> {
                navigationManager.setMyProfile(state.user)
            }
            is MainUIModel.ConnectionRestored -> {
                resetToMainState()
            }
            is MainUIModel.RetryRequested -> {
                // Besides the reset, the three badges are set to 0. The badge streams kept in
                // badgeSubscriptions keep running and can post new counts afterwards.
                resetToMainState()

                navigationManager.setFriendsBadge(0)
                navigationManager.setInboxBadge(0)
                navigationManager.setNotificationsBadge(0)
            }
            is MainUIModel.ConnectionLost -> {
                showSnackbarNoAction(
                    resources.getString(R.string.error_server_unavailable),
                    R.color.snackbar_red_background_color
                )
            }
            is MainUIModel.Dismissed -> {
                showSnackbarNoAction(
                    getString(R.string.friends_request_sent),
                    R.color.snackbar_green_background_color
                )
            }
            is MainUIModel.AccessCodeValid -> {
                val eventId = state.eventId

                // Dismissing runs the popup's dismiss listener, which nulls accessCodePopup, so a
                // later invalid code builds a fresh popup. If no popup is open, ?. skips the
                // dismiss and the event still loads.
                accessCodePopup?.dismiss()

                mainViewModel.loadLocalEvent(eventId)
            }
            is MainUIModel.AccessCodeInvalid -> {
                // With failed = true, the typed code is cleared, whether the popup is already open
                // or newly created.
                showAccessCodePopup(state.eventId, true)
            }
            is MainUIModel.ShowLogin -> {
                val intent = Intent(this, OnboardingActivity::class.java)
                // Request 40204 is matched in onActivityResult whatever the result code, so the
                // email tags job runs even if sign-in was cancelled.
                startActivityForResult(
                    intent,
                    40204
                )
            }
            is MainUIModel.SetupNavigation -> {
                // The start destination is forced to dashboardFragment before setGraph, which
                // receives the intent's extras as the start destination's arguments.
                val navHostFragment =
                    supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
                val navController = navHostFragment.navController
                val graph = navHostFragment.navController.navInflater.inflate(R.navigation.navigation_main)
                graph.startDestination = R.id.dashboardFragment
                navController.setGraph(graph, intent.extras)

                // handleDeepLink returns true when the launching intent carried a link the graph
                // matched. Only otherwise are the stored event's details and a notification extra
                // processed.
                if (!(navController.handleDeepLink(intent))) {
                    mainViewModel.run {
                        if (preferences.isDarkMode()) {
                            // When isDarkMode is true, getThemeColor must not return null, because
                            // !! throws otherwise. The details go to
                            // RegistrationTokenHandler(this, 0) and errors to
                            // EventSyncHandler(this, 0).
                            val single = getEventDetailsUseCase.getEventDetails(
                                EventIdDomainModel(preferences.getThemeColor()!!)
                            )
                            val observer = ConsumerSingleObserver(
                                RegistrationTokenHandler(this, 0),
                                EventSyncHandler(this, 0)
                            )
                            single.subscribe(observer)
                            disposables.a(observer)
                        }
                    }

                    val extras = intent.extras
                    if (extras != null) {
                        val notificationString = extras.getString("notification")

                        notificationString?.let {
                            val notification = NotificationHelper.toUiModel(notificationString)
                            val deepLink = getRedirectUrl(notification)
                            // A link whose first segment is numeric goes through
                            // createDeepLinkPendingIntent; any other goes through
                            // navigateToDeepLink. Both give an intent that send() fires, and a
                            // cancelled one is ignored.
                            val hasEvent = hasEvent(deepLink)

                            val navigationIntent =
                                    if (hasEvent) {
                                        NotificationHelper.createDeepLinkPendingIntent(this, deepLink)
                                    } else {
                                        NotificationHelper.navigateToDeepLink(this, deepLink)
                                    }
                            try {
                                navigationIntent.send()
                            } catch (e: PendingIntent.CanceledException) {
                            }
                        }
                    }
                }
                // Runs whether or not a deep link was handled.
                _appUpdateManager.d().f(
                        PushTokenHandler(this, 7)
                )
            }
            else -> Unit
        }

    }

    private fun hasEvent(deepLink: String): Boolean {
        val segments = deepLink.split("/")
        // Returns true only when the first path segment parses as an integer (an event's id). For
        // example, "12/agenda" gives true, while "notifications/5" and "" both give false.
        if (segments.getOrNull(0)?.toIntOrNull() != null) {
            return true
        }
        return false
    }

    // A forced redirect with a non-blank link returns that link exactly as stored. Otherwise
    // targetId must be non-null, since !! throws, and the link is assembled from fixed parts plus
    // that id. The assembled link then passes through DeepLinkParser.removeEventSegments, a step
    // the forced link skips. A forced redirect with a blank link also takes the assembled path.
    private fun getRedirectUrl(notification: PushNotificationUIModel): String {
        if (notification.forceRedirect && notification.deepLink.isNotBlank()) {
            return notification.deepLink
        } else {
            val targetId = notification.targetId!!
            val urlBuilder = ss.p.a_2()
            urlBuilder.h("https")
            urlBuilder.e("host.example")
            urlBuilder.a("app")
            urlBuilder.a("49")
            urlBuilder.a("notifications")
            urlBuilder.a(targetId.toString())

            return DeepLinkParser.removeEventSegments(urlBuilder.b().j)
        }
    }

    // A null value is skipped. The banner and the tag picker navigate with the same d1.p options.
    private fun showBanner(showBanner: MainUIModel.ShowBanner?) {
        if (showBanner != null) {
            navigate(
                BannerActivityNavAction(showBanner.eventId),
                d1.p(true, false, -1, false, false, -1, -1, -1, -1)
            )
        }
    }

    private fun showEventTagPicker(showEventTagPicker: MainUIModel.ShowEventTagPicker?) {
        if (showEventTagPicker != null) {
            navigate(
                ActionGlobalEventTagPickerActivity(showEventTagPicker.eventId),
                d1.p(true, false, -1, false, false, -1, -1, -1, -1)
            )
        }
    }

    // At most one popup exists. showAccessCodePopup reuses it while it is open, and its dismiss
    // listener sets this back to null.
    var accessCodePopup: AccessCodePopup? = null

    // Puts the side and bottom navigation back into their no-event state: no components, an empty
    // menu, the default APP_MAIN_COLOR accent and a locked side menu. updateEventInfo unlocks the
    // menu and recolors when the next event arrives.
    private fun resetNavigation() {
        navigationManager.run {
            components = emptyList()
            sideNavigationManager.getAdapter().setMenuElements(emptyList())
            val accentColor = b0.a_2.c_2.a(bottomNavigationHolder.context, R.color.APP_MAIN_COLOR)
            bottomNavigationHolder.bottomNavigation.setAccentColor(accentColor)
            sideNavigationManager._slidingNavigation.setMenuLocked(true)
        }
    }

    // NotAuthenticated and SessionExpired delete the current event, NotAuthorized only resets it,
    // and DataNotFound checks the selected component. The remaining listed cases show messages,
    // and unlisted subtypes are ignored.
    @Suppress("ComplexMethod")
    fun handleNetworkUIModel(result: NetworkUIModel) {
        when (result) {
            is NetworkUIModel.NotAuthenticated -> {
                mainViewModel.deleteCurrentEvent()
            }
            is NetworkUIModel.SessionExpired -> {
                mainViewModel.deleteCurrentEvent()
            }
            is NetworkUIModel.NotAuthorized -> {
                mainViewModel.resetCurrentEvent()
            }
            is NetworkUIModel.DataNotFound -> {
                checkDisabledSelectedComponent()
            }
            is NetworkUIModel.ErrorMessage -> {
                showSnackbarNoAction(result.message, R.color.snackbar_red_background_color)
            }
            is NetworkUIModel.NoInternet -> {
                showOfflineMessage(null)
            }
            is NetworkUIModel.ServerUnavailable -> {
                showSnackbarNoAction(
                    getString(R.string.error_server_unavailable),
                    R.color.snackbar_red_background_color
                )
            }
            is NetworkUIModel.AccessCodeInvalid -> {
                // Here failed is false, so an open popup keeps its typed code, unlike in the
                // MainUIModel.AccessCodeInvalid branch. Without an event id, only the reset
                // happens.
                val eventId = result.eventId
                if (eventId != null) {
                    mainViewModel.resetCurrentEvent()
                    showAccessCodePopup(eventId, false)
                } else {
                    mainViewModel.resetCurrentEvent()
                }
            }
            else -> Unit
        }
    }

    // The !! makes a null emission throw. A true value refreshes the stored event only for an
    // authorized user with an id from getThemeColor, and refresh errors go to
    // EventSyncHandler(viewModel, 0). A false value does nothing.
    private fun updateConnectionState(isConnected: Boolean?) {
        if (isConnected!!) {
            val viewModel = mainViewModel
            if (viewModel.userRepository.isAuthorized()) {
                val currentEventPk = viewModel.preferences.getThemeColor()
                if (currentEventPk != null) {
                    val eventId = currentEventPk.toInt()
                    val refreshEventUseCase = viewModel.refreshEventUseCase
                    viewModel.disposables.a(
                        refreshEventUseCase.refreshEvent(eventId).subscribe({ }, EventSyncHandler(viewModel, 0))
                    )
                }
            }
        }
    }

    // All three badge handlers expect a non-null count; !! throws on null.
    private fun updateFriendsInvitationsBadge(count: Int?) {
        navigationManager.setFriendsBadge(count!!)
    }

    private fun updateInboxBadge(count: Int?) {
        navigationManager.setInboxBadge(count!!)
    }

    private fun updateNotificationsBadge(count: Int?) {
        navigationManager.setNotificationsBadge(count!!)
    }

    // Called by the access code popup with the typed code. A true answer stores the code for the
    // event before accessCodeState.j receives AccessCodeValid, so anything reacting to that state
    // already finds the code in preferences. A false answer and a
    // RestApiException.AccessCodeInvalid error both give AccessCodeInvalid(eventId). The job sits
    // in userDisposables, so resetToMainState does not cancel it.
    override fun onResult(eventId: Int, accessCode: String) {
        mainViewModel.run {
            val useCase = validateAccessCodeUseCase
            val single = useCase.validateAccessCode(AccessCodeDomainModel(eventId, accessCode))
            // A valid code is stored for the event (the requests of the event send it).
            val observer = ConsumerSingleObserver<Boolean>(
                { valid ->
                    if (valid) preferences.setPreference(accessCode, eventId)
                    accessCodeState.j(if (valid) MainUIModel.AccessCodeValid(eventId) else MainUIModel.AccessCodeInvalid(eventId))
                },
                { error: Throwable ->
                    // An invalid access code asks for the code again; other errors are reported.
                    if (error is RestApiException.AccessCodeInvalid) {
                        accessCodeState.j(MainUIModel.AccessCodeInvalid(eventId))
                    } else {
                        networkObserver.postError(error, NetworkObserverMode.ALL)
                    }
                }
            )
            single.subscribe(observer)
            userDisposables.a(observer)
        }
    }

    // The first call creates the popup, centers it over main_root_view and hooks the dismiss
    // listener. While one is open, a later call only clears its input when failed is true, and its
    // eventId is ignored. Example: a popup open for event 7 stays on event 7 after a call for
    // event 9.
    private fun showAccessCodePopup(eventId: Int, failed: Boolean) {
        if (accessCodePopup == null) {
            val contentView = layoutInflater.inflate(R.layout.popup_access_code, null)

            accessCodePopup = AccessCodePopup.factory.create(this, this, eventId, contentView).apply {
                isTouchable = true
                setBackgroundDrawable(ColorDrawable())
                if (failed) {
                    this.clearInput()
                }
                showAtLocation(
                    main_root_view,
                    Gravity.CENTER,
                    0,
                    0
                )
                setOnDismissListener {
                    accessCodePopup = null
                }
            }
        } else if (failed) {
            accessCodePopup!!.clearInput()
        }
    }

    // Called for DataNotFound. If a component is selected and its destination, looked up in
    // componentDestinations by componentName, differs from the one shown, it is selected again
    // through _listener. Otherwise, including when nothing is selected, the event is refreshed. A
    // name missing from the map gives null, which never equals an Int id, so that component is
    // re-selected. With no current destination nothing happens.
    private fun checkDisabledSelectedComponent() {

        val navigationManager = navigationManager

        val navDestination = navigationManager._navController.currentDestination ?: return

        val componentId = navDestination.id

        val result = navigationManager.sideNavigationManager.run {
            val selectedComponent = selectedComponent
            if (selectedComponent != null) {
                val componentNavigationId = NavigationDestinations.componentDestinations[selectedComponent.componentName]
                if (componentId == componentNavigationId) {
                    false
                } else {
                    _listener(selectedComponent, null) // re-select when its destination isn't shown
                    true
                }
            } else {
                false
            }
        }
        if (!result) {
            navigationManager._activity.mainViewModel.refreshEvent()
        }
    }

    // Applies the event to the UI, subscribes to its live channel, then routes. Routing needs a
    // non-null deepLink, isDarkMode true and loaded components. If deepLink is present but either
    // condition fails, nothing opens, while a null deepLink always opens the default component.
    // checkEventTagPicker runs in every case.
    fun onEventInfoReceived(
        eventWithComponents: EventWithComponentsDomainModel,
        deepLink: String?
    ) {
        updateEventInfo(eventWithComponents, deepLink)

        try {
            pusherViewModel.subscribeToEvent(eventWithComponents.event.eventId)
        } catch (e: IllegalStateException) {
            // Log the failure to every planted tree
            e.printStackTrace()
        }

        if (deepLink != null) {
            with(navigationManager) {
                if (mainViewModel.preferences.isDarkMode() && components.isNotEmpty()) {
                    if (deepLink.isAgendaReservationLink()) {
                        // Agenda reservation links must carry an int in that segment, since !!
                        // throws otherwise. Both reservation branches end on the dashboard.
                        val componentId = deepLink.getIntSegment4()!!

                        if (hasNonDefaultAgenda(componentId, components)) {
                            sideNavigationManager.openAgendaDeepLink(deepLink)
                        } else {
                            sideNavigationManager.openDeepLink(deepLink)
                        }

                        navigateToDashboard()
                    } else if (deepLink.isReservationLink()) {
                        openDefaultComponent()
                        navigateToDashboard()
                    } else {
                        // Example: for "5/component/8", segment1 is "component" and the component
                        // id is 8. If components holds id 8, it opens through the agenda or the
                        // plain path; otherwise the default component opens. Any other segment1,
                        // as in "5/news", opens the default.
                        val segments = deepLink.split("/")
                        val segment1 = segments.getOrNull(1)

                        when (segment1) {
                            "component", "exhibitor_component" -> {
                                // The component's id is the link's third segment (its item's is the fifth).
                                val componentId: Int = deepLink.getNumericSegment2()!!

                                val foundComponent =
                                    components.firstOrNull { comp -> comp.id == componentId }
                                if (foundComponent != null) {
                                    if (hasNonDefaultAgenda(componentId, components)) {
                                        sideNavigationManager.openAgendaDeepLink(deepLink)
                                    } else {
                                        sideNavigationManager.openDeepLink(deepLink)
                                    }
                                } else {
                                    openDefaultComponent()
                                }
                            }
                            else -> openDefaultComponent()
                        }
                    }
                }
            }
        } else {
            navigationManager.openDefaultComponent()
        }

        mainViewModel.checkEventTagPicker()
    }

    // A null event does nothing. Otherwise the side menu is unlocked, navigation gets the event
    // and deep link, and, when the event has colors, the bottom bar, the side menu views and the
    // toolbar are recolored. Color.parseColor throws IllegalArgumentException on a string it
    // cannot read. Users who are not authorized get the placeholder profile last.
    fun updateEventInfo(
        eventInfo: EventWithComponentsDomainModel?,
        deepLink: String? = null
    ) {
        if (eventInfo != null) {
            navigationManager.sideNavigationManager._slidingNavigation.setMenuLocked(false)

            navigationManager.setEventWithComponents(eventInfo, deepLink)

            val eventColors = eventInfo.event.uiColors
            if (eventColors != null) {
                val navigationManager = navigationManager
                val accentColor = Color.parseColor(eventColors.mainColor)
                navigationManager.bottomNavigationHolder.bottomNavigation.setAccentColor(accentColor)

                // The views are looked up on the side navigation's activity; a view missing from
                // its layout would make the uses below throw.
                val sideActivity = navigationManager.sideNavigationManager._activity
                val signInButton = sideActivity.findViewById<MaterialButton>(R.id.side_menu_sign_in_button)
                val headerBackground = sideActivity.findViewById<View>(R.id.side_menu_header_background)
                val eventTitle = sideActivity.findViewById<TextView>(R.id.side_menu_event_title)
                val eventLogo = sideActivity.findViewById<ImageView>(R.id.side_menu_event_logo)
                val ticketsButton = sideActivity.findViewById<ImageView>(R.id.side_menu_event_tickets_button)
                val availabilityButton = sideActivity.findViewById<ImageView>(R.id.side_menu_availability_button)
                val editProfileButton = sideActivity.findViewById<ImageView>(R.id.side_menu_edit_profile_button)
                val qrCodeButton = sideActivity.findViewById<ImageView>(R.id.side_menu_qr_code_button)
                val mainColor = Color.parseColor(eventColors.mainColor)
                val textColor = Color.parseColor(eventColors.mainTextColor)
                eventLogo.backgroundTintList = ColorStateList.valueOf(mainColor)
                ticketsButton.imageTintList = ColorStateList.valueOf(mainColor)
                availabilityButton.imageTintList = ColorStateList.valueOf(mainColor)
                // Multiplying by the inverted color and adding the color tints the background
                val invertedColor = mainColor.inv()
                // LightingColorFilter computes each channel as source × multiply / 255 + add.
                // Example with a main red of 0x21: the inverted red is 0xDE, so a white pixel
                // gives 255 × 0xDE / 255 + 0x21 = 0xFF and stays white. A black pixel gives 0x21,
                // the main color.
                availabilityButton.background.setColorFilter(LightingColorFilter(invertedColor, mainColor))
                editProfileButton.imageTintList = ColorStateList.valueOf(mainColor)
                editProfileButton.background.setColorFilter(LightingColorFilter(invertedColor, mainColor))
                qrCodeButton.imageTintList = ColorStateList.valueOf(mainColor)
                qrCodeButton.background.setColorFilter(LightingColorFilter(invertedColor, mainColor))
                headerBackground.setBackgroundColor(mainColor)
                eventTitle.setTextColor(textColor)
                signInButton.strokeColor = ColorStateList.valueOf(mainColor)
                signInButton.rippleColor = ColorStateList.valueOf(mainColor)
                signInButton.setTextColor(ColorStateList.valueOf(mainColor))
                main_toolbar.setEventColors(eventColors)
            }

            if (!mainViewModel.authorizationRelay.isAuthorized()) {
                navigationManager.setMyProfilePlaceholder()
            }
        }
    }

    // The request code is masked to its low 16 bits, so a code with higher bits set, as
    // FragmentActivity sets for requests started from fragments, still matches. Codes not listed
    // are ignored.
    @Suppress("ComplexMethod")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when ((requestCode and 0xffff)) {
            189 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    _onAdminAuthorized()
                    _onAdminAuthorized = {}
                }
                Activity.RESULT_CANCELED -> {
                    _onAdminAuthorized = {}
                }
            }
            419 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On OK the intent and its "SEARCH_RESULT_EVENT" extra must be present; !! and
                    // the cast throw otherwise.
                    val result = intent!!.getSerializableExtra("SEARCH_RESULT_EVENT") as EventDomainModel
                    mainViewModel.navigateToEvent(result, null, null)
                }
            }
            99 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    // Unlike the cancel path, a successful sign-in also rechecks the event tag
                    // picker.
                    _onAuthorized(true)
                    _onAuthorized = {}
                    mainViewModel.checkEventTagPicker()
                }
                Activity.RESULT_CANCELED -> {
                    _onAuthorized(false)
                    _onAuthorized = {}
                }
            }
            24422 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // On OK the intent must carry a non-null "RQ_result" string, since !! throws
                    // otherwise; the 24423 branch has the same rule.
                    val result = intent!!.getStringExtra("RQ_result")!!

                    val parser = DeepLinkParser
                    val deepLink = parser.removeEventSegments(result)
                    // A friend's code: a user deep link ("user/<id>/<hash>"), whose user is invited.
                    if (deepLink.isNonNumericFirstSegment() && deepLink.isUserLink()) {
                        // For a user link, getSegment1 must return a value, because !! throws on
                        // null before the channel call.
                        val userId = deepLink.getSegment1()
                        mainViewModel.subscribeToPusherChannel(userId!!)
                    }
                }
            }
            24423 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val result = intent!!.getStringExtra("RQ_result")!!

                    val deepLink = DeepLinkParser.removeEventSegments(result)
                    val data = deepLink.split("/")
                    // Only a bare event id loads. For example, "15" loads event 15, while
                    // "15/agenda", which has a second segment, and "abc" are ignored.
                    if (data.getOrNull(0)?.toIntOrNull() != null && deepLink.split("/").getOrNull(1) == null) {
                        val segments = deepLink.split("/")
                        val id = segments.getOrNull(0)?.toIntOrNull()

                        mainViewModel.loadLocalEvent(id!!)
                    }
                }
            }
            40204 -> {
                // Runs for any result code of request 40204, which ShowLogin starts. The
                // EmailTagsCallable output goes to EventSyncHandler(this, 3), and errors go to
                // RxJavaPlugins.onError.
                mainViewModel.run {
                    val useCase = emailTagsUseCase
                    val single = useCase.withSchedulers(dr.f_2(EmailTagsCallable(useCase, 3)))
                    val observer = ConsumerSingleObserver(EventSyncHandler(this, 3), Functions.ON_ERROR_MISSING)
                    single.subscribe(observer)
                    userDisposables.a(observer)
                }
            }
        }
    }

    // region Commands

    fun popupSnackbarForCompleteUpdate() {
        // Reached through onUpdateDownloaded. The snackbar's action calls _appUpdateManager.c()
        // only when tapped, while _appUpdateManager.a(_inAppUpdateListener) runs at once, after
        // the snackbar is shown.
        showSnackbar(
            getString(R.string.in_app_update_snackbar),
            R.color.snackbar_green_background_color,
            null,
            getString(R.string.in_app_update_snackbar_restart)
        ) { _appUpdateManager.c() }

        _appUpdateManager.a(_inAppUpdateListener)
    }

    // Reached through startAppUpdate. For type 0 the shared listener goes to _appUpdateManager.e
    // before _appUpdateManager.b is called with this activity; any other type skips that step.
    fun startUpdateFlow(appUpdateInfo: z6.a_2, type: Int) {
        // 0 is a flexible update
        if (type == 0) {
            _appUpdateManager.e(_inAppUpdateListener)
        }
        _appUpdateManager.b(
            appUpdateInfo,
            type,
            this
        )
    }

    // The !! makes a null value throw. When authorized, the toolbar switches, the badge streams
    // restart and, if a user id is stored, the "user-" channels are replaced by "user-<id>" with
    // six bindings; with no id, the badges still start. Example: id 42 gives channel "user-42".
    // When not authorized, the toolbar and profile show the signed-out state.
    private fun onAuthorizationStatusChanged(isAuthorized: Boolean?) {
        if (isAuthorized!!) {
            main_toolbar.setAuthorization(true)
            mainViewModel.run {
                // Those of an earlier call are disposed first: onResume calls this on every
                // resume, and the badge streams would otherwise stack up.
                badgeSubscriptions.d()
                observeCurrentUser()
                badgeSubscriptions.a(
                    inboxUseCase.applySchedulers(inboxUseCase.repository.observeUnreadInboxMessagesCount())
                        .subscribe(RegistrationTokenHandler(this, 3))
                )
                badgeSubscriptions.a(
                    invitationsUseCase.applySchedulers(invitationsUseCase._friendsRepository.getProfileScore())
                        .subscribe(PushTokenHandler(this, 0))
                )
                badgeSubscriptions.a(
                    notificationsUseCase.observeUnreadNotificationsCount()
                        .subscribe(RegistrationTokenHandler(this, 1))
                )
            }
            pusherViewModel.run {
                // The signed-in user's id
                val userId = preferences.getTitle()
                if (userId != null) {
                    channelDisposables.d()
                    // Every channel starting with "user-" is dropped first, so after a user switch
                    // only the current user's channel stays subscribed.
                    pusherService.unsubscribeAll("user-")
                    val channel = "user-$userId"
                    pusherService.subscribe(channel)
                    // toFlowable needs a strategy; LATEST keeps only the newest undelivered
                    // message when the subscriber falls behind. The first four bindings turn each
                    // message into a Single through flatMapSingle, and all their errors are
                    // swallowed.
                    val strategy = BackpressureStrategy.LATEST
                    channelDisposables.a(
                        pusherService.bind(channel, "inbox-updated").toFlowable(strategy)
                            .flatMapSingle(PusherUpdateAction(this, 0) as PusherRefresh).subscribe({ }, { })
                    )
                    channelDisposables.a(
                        pusherService.bind(channel, "notifications-updated").toFlowable(strategy)
                            .flatMapSingle(PusherChannelAction(this, 2) as PusherRefresh).subscribe(PusherErrorAction(this, 0), { })
                    )
                    channelDisposables.a(
                        pusherService.bind(channel, "friends-updated").toFlowable(strategy)
                            .flatMapSingle(PusherUpdateAction(this, 1) as PusherRefresh).subscribe({ }, { })
                    )
                    channelDisposables.a(
                        pusherService.bind(channel, "invitations-updated").toFlowable(strategy)
                            .flatMapSingle(PusherInvitationAction(this) as PusherRefresh).subscribe(PusherChannelAction(this, 0), { })
                    )
                    // These last two bindings skip flatMapSingle: each message goes straight to
                    // its consumer.
                    channelDisposables.a(
                        pusherService.bind(channel, "business-matching").toFlowable(strategy)
                            .subscribe(PusherInvitationAction(this), { })
                    )
                    channelDisposables.a(
                        pusherService.bind(channel, "booking").toFlowable(strategy)
                            .subscribe(PusherChannelAction(this, 1), { })
                    )
                }
            }
        } else {
            // Only the channel bindings are disposed here. The user badge subscriptions live in
            // mainViewModel.badgeSubscriptions.
            pusherViewModel.channelDisposables.d()
            main_toolbar.setAuthorization(false)
            navigationManager.setMyProfilePlaceholder()
        }
    }

    // Restores the default navigation and toolbar colors and drops event-scoped jobs before it
    // opens the tickets screen, so tickets open on a cleared state.
    private fun resetToMainState() {
        navigationManager.sideNavigationManager._slidingNavigation.f(false, 0.0f)
        resetNavigation()
        val toolbar = main_toolbar
        toolbar.applyColors(
            b0.a_2.c_2.a(toolbar.context, R.color.APP_MAIN_COLOR),
            b0.a_2.c_2.a(toolbar.context, R.color.APP_MAIN_TEXT_COLOR)
        )

        // Only the event-scoped disposables are cleared. userDisposables and badgeSubscriptions
        // keep running, so badge counts and user-level jobs survive a reset.
        mainViewModel.disposables.d()
        pusherViewModel.disposables.d()

        navigationManager.openTickets()
    }

    // endregion

    override fun onSupportNavigateUp(): Boolean {
        // Delegates Up navigation to the cached controller, which returns false when there is
        // nothing to go up to.
        return _navController.navigateUp()
    }

    // Raising the static flag is all it does. Because the flag lives in the companion, it survives
    // recreation of the activity and is read by whichever instance resumes next.
    class Callbacks : MainActivityCallbacks {
        override fun onMainCallback() {
            shouldRefreshOnResume = true
        }
    }

    companion object {
        @JvmStatic
        var shouldRefreshOnResume = false

        /**
         * A single shared instance, passed along with every join event action.
         */
        val callbacks = Callbacks()
    }
}
