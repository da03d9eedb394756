/*
 * Runs the app's navigation through a five-tab bottom bar and a sliding side menu, both driving
 * one NavController owned by MainActivity. setup must run before anything else: it fills the
 * lateinit activity and controller fields, builds the tabs, wraps the activity's content root in a
 * SlidingMenuLayout, and gives the side menu its component listener. setEventWithComponents then
 * fills the menu from an event's components. setMyProfile and setMyProfilePlaceholder rebuild the
 * user header and set the side manager's enabled flag, which later decides whether the
 * availability button shows. Menu and tab selections first clear or trim the back stack, send
 * gated entries through activity.authorize, and only then navigate.
 */
package com.quaderel.app.menu

import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import com.google.android.material.button.MaterialButton
import com.quaderel.app.extension.authorize
import com.quaderel.app.extension.dismissSnackbarOffline as dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.navigate
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.TextButton
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import com.mobeedev.library.gravity.SlideGravity
import com.squareup.picasso.Picasso
import analytics.firebaseAnalytics
import app.navigation.actions.ActionGlobalDashboardFragment
import app.navigation.actions.ActionGlobalEventInfoFragment
import app.navigation.actions.ActionGlobalBravanoFragment
import app.navigation.actions.ActionGlobalHelpDeskFragment
import app.navigation.actions.ActionGlobalInteractiveMapFragment
import app.navigation.actions.ActionGlobalPartnersFragment
import app.navigation.actions.ActionGlobalPrivaRioFragment
import app.navigation.actions.ActionGlobalVenuesFragment
import app.navigation.actions.AgendaNavAction
import app.navigation.actions.JalveTecNavAction
import app.navigation.actions.QuizNavAction
import app.navigation.actions.ResourcesNavAction
import app.navigation.actions.SocialMediaNavAction
import app.navigation.actions.SpeakersNavAction
import app.drawer.DrawerListenerAdapter
import app.drawer.TouchFlagView as MenuClickConsumerView
import app.drawer.LockableDrawerLayout as ToggleDrawerLayout
import app.domain.event.EventWithComponentsDomainModel
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import app.repository3.EventSettingsRepository
import app.clicks.AvailabilityClickListener
import sidemenu.BottomNavigationHolder
import sidemenu.NavigationDestinations
import app.navigation.actions.QrCodeDialogArgs
import app.clicks.SideMenuClickListener
import app.clicks.ComponentItem as SideMenuItem
import slidingmenu.SlidingMenuBuilder
import slidingmenu.SlidingMenuGestureListener
import slidingmenu.SlidingMenuLayout
import slidingmenu.SlidingMenuTouchListener
import app.transformations.CompositeViewTransformation
import app.transformations.ElevationTransformation
import app.transformations.ScaleTransformation
import app.transformations.TranslationYTransformation
import app.transformations.ViewTransformation
import views.hide
import views.show

/**
 * The bottom bar is reached only through bottomNavigationHolder, which setup fills; the badge
 * setters depend on that. storageRepository's isDarkMode flag changes how back presses and a
 * repeated tap on the first tab behave.
 */
class NavigationManager(
    val bottomNavigationHolder: BottomNavigationHolder,
    val sideNavigationManager: SideNavigationManager,
    private val storageRepository: EventSettingsRepository
) {

    /**
     * A component counts only when it is in the list, is named "AgendaComponent" and its agenda
     * info is not the default. Example: for id 7, an agenda with id 7 whose info has isDefault
     * false gives true. If id 7 is a speaker component or is not in the list, the result is false.
     * setEventWithComponents leaves exactly these agendas out of the side menu.
     */
    fun hasNonDefaultAgenda(componentId: Int, components: List<CalviTiaModel>) =
        components.find { it.id == componentId }?.let {
            return@let it.componentName == "AgendaComponent" &&
                    !ComponentInfoModelMapper.getAgendaComponentInfo(it).isDefault
        } ?: false

    /**
     * setup assigns both lateinit fields. Any listener or method that reads them before setup
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activity: MainActivity
    lateinit var navController: NavController
    /**
     * setEventWithComponents replaces both fields. The event's accessModeType chooses the
     * placeholder branch, and a non-empty components list lets onBackPressed take over the back
     * press.
     */
    var event: EventDomainModel? = null
    var components: List<CalviTiaModel> = listOf()

    /**
     * The result tells the caller whether the back press was consumed. It is true only when
     * isDarkMode is set and the event has components. In that case the default component is
     * reopened and the menu is shown in place of normal back navigation.
     */
    fun onBackPressed(): Boolean {
        if (storageRepository.isDarkMode() && components.isNotEmpty()) {
            sideNavigationManager.openDefaultComponent()
            sideNavigationManager.openMenu()
            return true
        }

        return false
    }

    fun popToTopLevelDestination() {
        var isTopHit = false

        do {
            val currentDestination = navController.currentDestination
            isTopHit = currentDestination != null &&
                    NavigationDestinations.topLevelDestinations.contains(currentDestination.id)
            if (isTopHit) {
                navController.popBackStack()
            }
        } while (isTopHit)
    }

    /**
     * The stack is emptied first so the dashboard becomes the only entry, with no arguments,
     * options or extras.
     */
    fun navigateToDashboard() {
        popAllBackStack()
        navController.navigate(
            R.id.dashboardFragment,
            null,
            null,
            null
        )
    }

    /**
     * Pops one entry per call and recurses until popBackStack reports nothing was popped. An empty
     * stack stops at the first call, and each popped entry adds one stack frame.
     */
    private fun popAllBackStack() {
        val popSuccessful = navController.popBackStack()
        if (popSuccessful) {
            popAllBackStack()
        }
    }

    /**
     * The listener is registered on the NavController at the very end of setup, after the menu and
     * tabs exist.
     */
    private val destinationChangedListener = app.clicks.DestinationChangeListener(this, 0)

    /**
     * Called by the side menu with the tapped component and an optional goToId that is passed on
     * to the destination. Its return label lets the early exit leave the lambda without leaving
     * setup.
     */
    private val sideComponentListener: (CalviTiaModel, String?) -> Unit = inner@ { component, goToId ->
        val selected = sideNavigationManager.selectedComponent
        // Re-tapping the selected component, or any component when nothing is selected, only
        // closes the menu if the controller already shows that component's mapped destination. Any
        // other case rebuilds the stack.
        if (selected == null || component.id == selected.id) {
            val currentDestination =
                navController.currentDestination?.id
            if (currentDestination == NavigationDestinations.componentDestinations[component.componentName]) {
                SideNavigationManager.closeMenu(sideNavigationManager)
                return@inner
            }
        }

        // The whole back stack is cleared before branching. A component name that matches no
        // branch below therefore ends with an empty stack and no navigation.
        popAllBackStack()

        // Runs once access is settled: directly for ungated components, or through the handler
        // classes for components that go through authorize. It clears the offline snackbar and
        // loading screen, then rebuilds every menu row so only the tapped component is Selected.
        // If the component is not in the adapter, selectedComponent becomes null.
        val onAccess = {
            activity.dismissPermanentOfflineSnackbar()
            activity.loadingScreen.hide()

            // mark the chosen component as the selected side menu entry
            val adapter = sideNavigationManager.getAdapter()
            var selectedComponent: CalviTiaModel? = null
            val menuElements = adapter.getMenuElements().map { element ->
                if (element.component.id == component.id) {
                    // The selection stores the adapter's own component instance, so later id
                    // comparisons use the menu's copy.
                    selectedComponent = element.component
                    SideMenuItem.Selected(element.component, element.eventColors)
                } else {
                    SideMenuItem.Default(element.component, element.eventColors)
                }
            }
            adapter.setMenuElements(menuElements)
            sideNavigationManager.selectedComponent = selectedComponent
            SideNavigationManager.closeMenu(sideNavigationManager)

            if (component.componentName != "AgendaComponent") {
                // Agenda opens are not logged here. Every other component logs a display_component
                // event with its id and the view tag value resolved from its name.
                val viewTag = ViewTag.factory.forComponentName(component.componentName)
                val bundle = Bundle()
                bundle.putInt("component_id", component.id)
                bundle.putString("view_tag", viewTag.value)
                firebaseAnalytics.logEvent("display_component", bundle)
            }
        }

        // There are two patterns. Gated names pass their view tag and a handler, which receives
        // onAccess, the activity, the component and goToId, to authorize. Ungated names call
        // onAccess at once and then navigate with a typed action.
        when (component.componentName) {
            "GamificationComponent" ->
                activity.authorize(ViewTag.factory.forComponentName(component.componentName),
                    ComponentHandlerStartComponent5(onAccess, activity, component, goToId))
            "AttendeesComponent" ->
                activity.authorize(ViewTag.factory.forComponentName(component.componentName),
                    ComponentHandlerStartComponent1(onAccess, activity, component, goToId))
            "PelraVanComponent" ->
                activity.authorize(ViewTag.factory.forComponentName(component.componentName),
                    ComponentHandlerStartComponent3(onAccess, activity, component, goToId))
            "PartnerComponent" -> {
                // onAccess comes before navigate, so the menu selection and analytics are in place
                // before the new destination shows.
                onAccess()
                activity.navigate(ActionGlobalPartnersFragment(component, goToId))
            }
            "PrivaRioComponent" -> {
                onAccess()
                activity.navigate(ActionGlobalPrivaRioFragment(component, goToId))
            }
            "VenueComponent" -> {
                onAccess()
                activity.navigate(ActionGlobalVenuesFragment(component, goToId))
            }
            "BralaVoComponent" ->
                activity.authorize(ViewTag.factory.forComponentName(component.componentName),
                    ComponentHandlerStartComponent2(onAccess, activity, component, goToId))
            "NewsSocialMediaComponent" -> {
                onAccess()
                activity.navigate(SocialMediaNavAction(component, goToId))
            }
            "HelpDeskComponent" -> {
                onAccess()
                activity.navigate(ActionGlobalHelpDeskFragment(component, goToId))
            }
            "QrCodeComponent" ->
                activity.authorize(ViewTag.factory.forComponentName(component.componentName),
                    ComponentHandlerStartComponent6(onAccess, activity, component, goToId))
            "AgendaComponent" -> {
                onAccess()
                // The agenda action takes the event id and component id in place of the component
                // object. Its last flag is always false from this path.
                activity.navigate(AgendaNavAction(component.eventId, component.id, goToId, false))
            }
            "SurveyQuizComponent" -> {
                onAccess()
                activity.navigate(QuizNavAction(component, goToId))
            }
            "SpeakerComponent" -> {
                onAccess()
                activity.navigate(SpeakersNavAction(component, goToId))
            }
            "InteractiveMapComponent" -> {
                onAccess()
                activity.navigate(ActionGlobalInteractiveMapFragment(component, goToId))
            }
            "BookingComponent" ->
                activity.authorize(ViewTag.factory.forComponentName(component.componentName),
                    ComponentHandlerStartComponent8(onAccess, activity, component, goToId))
            "TaxiComponent" ->
                activity.authorize(ViewTag.factory.forComponentName(component.componentName),
                    ComponentHandlerStartComponent7(onAccess, activity, component, goToId))
            "AudioVisualComponent" -> {
                onAccess()
                activity.navigate(JalveTecNavAction(component, goToId))
            }
            "WwwResourcesComponent" -> {
                onAccess()
                activity.navigate(ResourcesNavAction(component, goToId))
            }
            "ExhibitorComponent" -> {
                onAccess()
                activity.navigate(ActionGlobalBravanoFragment(component, goToId))
            }
            "EventInfoComponent" -> {
                onAccess()
                // Event info is the only branch that does not pass goToId on.
                activity.navigate(ActionGlobalEventInfoFragment(component))
            }
            "TreasureHuntComponent" ->
                activity.authorize(ViewTag.factory.forComponentName(component.componentName),
                    ComponentHandlerStartComponent4(onAccess, activity, component, goToId))
            "AdminComponent" ->
                activity.authorize(ViewTag.factory.forComponentName(component.componentName),
                    ComponentHandlerStartComponent9(onAccess, activity, component, goToId))
        }
    }

    /**
     * Returning true accepts every tab press. The real work happens in the companion's
     * onBottomTabSelected.
     */
    private val bottomTabSelectedListener = AHBottomNavigation.OnTabSelectedListener { position, wasSelected ->
        onBottomTabSelected(this, position, wasSelected)
        true
    }

    /**
     * Call this once, with the activity's content root still holding its single original child. A
     * second call would find the sliding layout as that child and wrap it again.
     */
    fun setup(activity: MainActivity,
              navController: NavController,
              bottomNavigation: AHBottomNavigation,
              savedInstanceState: Bundle?) {
        this.activity = activity
        this.navController = navController
        // The holder must receive the view before setupBottomNavigation and the badge setters,
        // because they read it through the holder.
        bottomNavigationHolder.bottomNavigation = bottomNavigation

        // bottom navigation set up
        setupBottomNavigation(bottomNavigation)

        // side navigation set up
        sideNavigationManager.activity = activity
        sideNavigationManager.listener = sideComponentListener
        // Layout direction 0 is left-to-right, so the menu slides from the left there and from the
        // right in right-to-left locales.
        val slideGravity = if (activity.resources.configuration.layoutDirection == 0) {
            SlideGravity.LEFT
        } else {
            SlideGravity.RIGHT
        }
        val menuActivity = sideNavigationManager.activity
        val menu = SlidingMenuBuilder(menuActivity)
        // The menu starts closed and locked. This means the later changeMenuVisibility branch is
        // skipped, and dragging cannot open it until something unlocks it.
        menu.isMenuOpened = false
        menu.isMenuLocked = true
        menu.transformations.add(TranslationYTransformation(100f))
        // 250dp is converted to pixels for the current density, so the drag limit keeps the same
        // physical size across screens.
        menu.maxDragDistance = menu.dpToPx(250)
        menu.gravity = slideGravity
        menu.transformations.add(ScaleTransformation(0.75f))
        menu.transformations.add(ElevationTransformation(menu.dpToPx(16).toFloat()))
        menu.isContentClickableWhenMenuOpened = false
        menu.savedState = savedInstanceState
        menu.menuLayoutRes = R.layout.layout_side_menu

        // wrap the current content root into the sliding menu layout
        if (menu.contentView == null) {
            // android.R.id.content is the activity's content frame. Its one child is the layout
            // set by the activity, which gets moved under the sliding layout below.
            menu.contentView = menuActivity.findViewById<View>(android.R.id.content) as ViewGroup
        }
        val contentView = menu.contentView!!
        // Exactly one child is required. Zero or several children throw, because only one view can
        // become the draggable root.
        if (contentView.childCount != 1) {
            throw IllegalStateException(menuActivity.getString(R.string.sliding_menu_ex_bad_content_view))
        }
        val oldRoot = contentView.getChildAt(0)
        contentView.removeAllViews()
        val slidingMenuLayout = SlidingMenuLayout(menuActivity)
        slidingMenuLayout.id = R.id.sliding_menu_root_layout
        // Here the list already holds the translation, scale and elevation transformations added
        // above, so the composite applies those three. The smaller-scale fallback is used only for
        // an empty list.
        val rootTransformation = if (menu.transformations.isEmpty()) {
            CompositeViewTransformation(
                arrayListOf<ViewTransformation>(
                    ScaleTransformation(0.65f),
                    ElevationTransformation(menu.dpToPx(8).toFloat())
                )
            )
        } else {
            CompositeViewTransformation(menu.transformations)
        }
        slidingMenuLayout.setRootTransformation(rootTransformation)
        slidingMenuLayout.setMaxDragDistance(menu.maxDragDistance)
        slidingMenuLayout.setGravity(menu.gravity)
        // The old root is handed to the layout as the view it moves and scales, and is added as
        // its last child further down.
        slidingMenuLayout.setRootView(oldRoot)
        slidingMenuLayout.setContentClickableWhenMenuOpened(menu.isContentClickableWhenMenuOpened)
        for (dragListener in menu.dragListeners) {
            slidingMenuLayout.dragListeners.add(dragListener)
        }
        for (dragStateListener in menu.dragStateListeners) {
            slidingMenuLayout.dragStateListeners.add(dragStateListener)
        }
        if (menu.menuLayoutRes == 0) {
            throw IllegalStateException(menu.activity.getString(R.string.sliding_menu_ex_no_menu_view))
        }
        val menuView = LayoutInflater.from(menu.activity).inflate(menu.menuLayoutRes, slidingMenuLayout, false)

        // drawer toggle kept in sync with the sliding menu state
        val toggleDrawerLayout = ToggleDrawerLayout(slidingMenuLayout, menu.activity)
        // The toggle is attached to a DrawerLayout wrapper around the sliding layout, so the
        // action bar's open and close state follows the sliding menu instead of a real drawer.
        val toggle = ActionBarDrawerToggle(menu.activity, toggleDrawerLayout,
            R.string.sliding_menu_drawer_open, R.string.sliding_menu_drawer_close)
        toggle.syncState()
        // A single adapter object receives both drag progress and drag state changes, keeping the
        // toggle and the menu view in step.
        val drawerListenerAdapter = DrawerListenerAdapter(toggle, menuView)
        slidingMenuLayout.dragListeners.add(drawerListenerAdapter)
        slidingMenuLayout.dragStateListeners.add(drawerListenerAdapter)

        val clickConsumer = MenuClickConsumerView(slidingMenuLayout, menu.activity)
        // The order of children is menu, then click consumer, then old root. The content is drawn
        // last, on top, so the menu shows from underneath as the content slides away.
        slidingMenuLayout.addView(menuView)
        slidingMenuLayout.addView(clickConsumer)
        slidingMenuLayout.addView(oldRoot)
        contentView.addView(slidingMenuLayout)
        // This only opens the menu on a fresh start with isMenuOpened set. Both conditions are
        // false here, since isMenuOpened was just set to false.
        if (menu.savedState == null && menu.isMenuOpened) {
            slidingMenuLayout.changeMenuVisibility(false, 1.0f)
        }
        val gestureDetector = GestureDetector(slidingMenuLayout.context, SlidingMenuGestureListener(slidingMenuLayout))
        // Because content is not clickable while the menu is open, touches on the layout go
        // through the gesture detector's touch listener.
        if (!menu.isContentClickableWhenMenuOpened) {
            slidingMenuLayout.setOnTouchListener(SlidingMenuTouchListener(slidingMenuLayout, gestureDetector))
        }
        slidingMenuLayout.setMenuLocked(menu.isMenuLocked)
        sideNavigationManager.slidingNavigation = slidingMenuLayout

        // These lookups only work after the menu layout was inflated and attached above. Before
        // that the ids are not in the activity's view tree.
        sideNavigationManager.activity.findViewById<RecyclerView>(R.id.side_menu_recycler_view).apply {
            adapter = sideNavigationManager.getAdapter()
            layoutManager = LinearLayoutManager(sideNavigationManager.activity)
        }
        // The back-to-dashboard button and the edit and sign-in buttons share
        // SideMenuClickListener. The integer picks the action: 0 here, 1 for edit profile and 2
        // for sign in.
        sideNavigationManager.activity.findViewById<TextButton>(R.id.side_menu_back_to_dashboard_button).setOnClickListener(SideMenuClickListener(sideNavigationManager, 0))
        sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_event_logo).clipToOutline = true
        sideNavigationManager.slidingNavigation.setMenuLocked(true)

        // the ticket click handler is created but not registered anywhere
        val onTicketClick = {
            if (navController.currentDestination?.id != R.id.ticketsFragment &&
                navController.currentDestination?.id != R.id.ticketDialog) {
                this.activity.authorize(ViewTag.TicketsViewTag) { isAuthorized: Boolean ->
                    if (isAuthorized) {
                        this.navController.navigate(R.id.action_global_ticketsFragment, Bundle(), null, null)
                        SideNavigationManager.closeMenu(sideNavigationManager)
                    }
                }
            } else {
                SideNavigationManager.closeMenu(sideNavigationManager)
            }
        }

        navController.addOnDestinationChangedListener(destinationChangedListener)
    }

    /**
     * Tab order sets the positions used everywhere else: 0 dashboard, 1 friends, 2 inbox, 3
     * notifications, 4 profile. The badge setters and onBottomTabSelected rely on these indexes.
     */
    private fun setupBottomNavigation(bottomNavigation: AHBottomNavigation) {
        bottomNavigation.setOnTabSelectedListener(bottomTabSelectedListener)
        bottomNavigation.setBehaviorTranslationEnabled(false)
        val dashboard = AHBottomNavigationItem(
            bottomNavigationHolder.context.getString(R.string.dashboard),
            R.drawable.icon_bottom_dashboard
        )
        val friends = AHBottomNavigationItem(
            bottomNavigationHolder.context.getString(R.string.friends),
            R.drawable.icon_bottom_friends
        )
        val inbox = AHBottomNavigationItem(
            bottomNavigationHolder.context.getString(R.string.inbox),
            R.drawable.icon_bottom_inbox
        )
        val notifications = AHBottomNavigationItem(
            bottomNavigationHolder.context.getString(R.string.notifications),
            R.drawable.icon_bottom_notifications
        )
        val profile = AHBottomNavigationItem(
            bottomNavigationHolder.context.getString(R.string.profile),
            R.drawable.icon_bottom_profile
        )
        val items = listOf(dashboard, friends, inbox, notifications, profile)
        bottomNavigation.addItems(items)
        // Titles are always hidden, so the tabs show icons only.
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE)
        val accentColor = ContextCompat.getColor(bottomNavigationHolder.context, R.color.APP_MAIN_COLOR)
        bottomNavigation.setAccentColor(accentColor)
        val colorStateList = ContextCompat.getColor(bottomNavigationHolder.context, R.color.bottom_nav_inactive_color)
        bottomNavigation.setInactiveColor(colorStateList)
    }

    /**
     * Position 1 is the friends tab. A count of zero or below gives an empty badge text instead of
     * "0". For example, 3 shows "3" and -1 shows "".
     */
    fun setFriendsBadge(count: Int) {
        val notification = AHNotification.Builder()
            .setText(if (count > 0) count.toString() else "")
            .build()
        bottomNavigationHolder.bottomNavigation.setNotification(notification, 1)
    }

    /**
     * Position 2 is the inbox tab. Counts of zero or below give empty text.
     */
    fun setInboxBadge(count: Int) {
        val notification = AHNotification.Builder()
            .setText(if (count > 0) count.toString() else "")
            .build()
        bottomNavigationHolder.bottomNavigation.setNotification(notification, 2)
    }

    /**
     * Position 3 is the notifications tab. Counts of zero or below give empty text.
     */
    fun setNotificationsBadge(count: Int) {
        val notification = AHNotification.Builder()
            .setText(if (count > 0) count.toString() else "")
            .build()
        bottomNavigationHolder.bottomNavigation.setNotification(notification, 3)
    }

    /**
     * Switches the side menu header to a signed-in user. It sets enabled to true, hides the
     * sign-in button and the name and position placeholders, binds the user to the avatar view,
     * and shows the edit and QR buttons. The tickets button stays hidden.
     */
    fun setMyProfile(user: UserDomainModel) {
        sideNavigationManager.enabled = true
        val eventCircle = sideNavigationManager.activity.findViewById<PersonView>(R.id.side_menu_person_view)
        val signInButton = sideNavigationManager.activity.findViewById<MaterialButton>(R.id.side_menu_sign_in_button)
        val ticksBtn= sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_event_tickets_button)
        val qrBtn=sideNavigationManager.activity.findViewById<View>(R.id.side_menu_qr_code_button)
        val av=sideNavigationManager.activity.findViewById<View>(R.id.side_menu_availability_button)
        val edit=sideNavigationManager.activity.findViewById<View>(R.id.side_menu_edit_profile_button)
        val placeView=sideNavigationManager.activity.findViewById<Space>(R.id.side_menu_user_content_bottom_space)
        // The bottom space shown here is the one the access-mode-none branch of
        // setMyProfilePlaceholder hides.
        placeView.show()

        signInButton.hide()
        val uNamePh=eventCircle.findViewById<View>(R.id.user_name_placeholder)
        uNamePh.hide()
        val uPosPh = eventCircle.findViewById<View>(R.id.user_position_placeholder)
        uPosPh.hide()

        // The view is bound before its click listener is set and before it is shown, so it never
        // appears with the previous user's data.
        eventCircle.bind(user, false)
        eventCircle.setOnViewClickListener(SetMyProfileAction(user, sideNavigationManager))
        eventCircle.show()

        ticksBtn.hide()
        edit.show()
        edit.clipToOutline = true
        edit.setOnClickListener(
            SideMenuClickListener(sideNavigationManager, 1))
        // qr code  button
        qrBtn.show()
        qrBtn.clipToOutline = true
        qrBtn.setOnClickListener {
            // Opens the user's QR code unless it is already shown; the menu item is marked
            // selected either way.
            if (navController.currentDestination?.id != R.id.qrCodeDialog) {
                // The click expects user.qrCode to be non-null. The false flag is passed with it
                // into the dialog arguments.
                sideNavigationManager.activity.navigate(QrCodeDialogArgs(user.qrCode!!, false))
            }
            SideNavigationManager.onItemSelected(sideNavigationManager)
        }
        // Reads the adapter's current entries; until setEventWithComponents has supplied a
        // PelraVan entry, the availability button stays hidden here.
        val user1 = sideNavigationManager.getAdapter().getMenuElements()
        val isContains= user1.any {
                it.component.componentName == "PelraVanComponent"
            }
        // The same PelraVan test runs in setEventWithComponents. Whichever of the two methods runs
        // last decides the button's visibility.
        if(isContains){
            av.show()
            av.clipToOutline = true
            av.setOnClickListener(AvailabilityClickListener(sideNavigationManager))
        }

        else av.hide()

    }

    /**
     * Two cases. Events whose accessModeType is "none" hide every user control, including sign in,
     * and leave enabled unchanged. Any other value, or no event yet, sets enabled to false, shows
     * the sign-in button and resets the avatar to blank placeholders.
     */
    fun setMyProfilePlaceholder() {
        if(event?.accessModeType == "none"){
            val userContentBottomSpace = sideNavigationManager.activity.findViewById<Space>(R.id.side_menu_user_content_bottom_space)
            userContentBottomSpace.hide()

            val userEventTicketsButton = sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_event_tickets_button)
            userEventTicketsButton.hide()

            val qrCodeButton = sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_qr_code_button)
            qrCodeButton.hide()

            val availabilityButton = sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_availability_button)
            availabilityButton.hide()

            val userEditProfileButton = sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_edit_profile_button)
            userEditProfileButton.hide()

            val eventCircle = sideNavigationManager.activity.findViewById<PersonView>(R.id.side_menu_person_view)
            eventCircle.hide()

            val signInButton = sideNavigationManager.activity.findViewById<MaterialButton>(R.id.side_menu_sign_in_button)
            signInButton.hide()
        } else {
            // With enabled false, a later setEventWithComponents hides the availability button
            // even if a PelraVan entry exists.
            sideNavigationManager.enabled = false
            val eventCircle = sideNavigationManager.activity.findViewById<PersonView>(R.id.side_menu_person_view)
            val signInButton = sideNavigationManager.activity.findViewById<MaterialButton>(R.id.side_menu_sign_in_button)
            val userEventTicketsButton = sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_event_tickets_button)
            val qrCodeButton = sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_qr_code_button)
            val availabilityButton = sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_availability_button)
            val userEditProfileButton = sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_edit_profile_button)
            val userContentBottomSpace = sideNavigationManager.activity.findViewById<Space>(R.id.side_menu_user_content_bottom_space)


            qrCodeButton.hide()
            userEditProfileButton.hide()
            userEventTicketsButton.hide()
            availabilityButton.hide()
            userContentBottomSpace.show()
            signInButton.show()
            signInButton.setOnClickListener(SideMenuClickListener(sideNavigationManager, 2))
            // Single spaces stand in for initials, and the name text is cleared, so no earlier
            // user's details remain while the placeholders show.
            eventCircle.setAvatarInitials(" ", " ")
            eventCircle.findViewById<TextView>(R.id.user_name_text_view).text = ""
            eventCircle.findViewById<TextView>(R.id.user_position_text_view).hide()
            eventCircle.findViewById<View>(R.id.user_name_placeholder).show()
            eventCircle.findViewById<View>(R.id.user_position_placeholder).show()
            eventCircle.setOnViewClickListener(SetMyProfilePlaceholderAction(sideNavigationManager))
            eventCircle.show()
        }
    }

    /**
     * Stores the event and components, loads the logo and title, and rebuilds the menu. A goToId
     * marks a pending deep target. While one is set, the selection is not reset even if the
     * selected component is gone.
     */
    fun setEventWithComponents(eventWithComponents: EventWithComponentsDomainModel, goToId: String?) {
        val event = eventWithComponents.event
        this.event = event
        components = eventWithComponents.components

        // side menu header
        val eventLogo = sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_event_logo)
        val eventTitle = sideNavigationManager.activity.findViewById<TextView>(R.id.side_menu_event_title)
        // The placeholder drawable also covers load errors, which include a null logo url.
        Picasso.get()
            .load(event.logo?.url)
            .placeholder(R.drawable.icon_event_logo_placeholder)
            .error(R.drawable.icon_event_logo_placeholder)
            .into(eventLogo, null)
        eventTitle.text = event.title
        eventLogo.setOnClickListener { sideNavigationManager.openEventInfo() }
        eventTitle.setOnClickListener { sideNavigationManager.openEventInfo() }

        // side menu entries: visible components except banners and non-default agendas
        val colors = eventWithComponents.event.uiColors
        // Example: visible Speaker, Banner, default Agenda and non-default Agenda components
        // become two rows, Speaker and the default Agenda. Hidden components are dropped as well.
        // The remaining rows are ordered by the two comparators in turn.
        val menuElements = eventWithComponents.components
            .filter {
                it.isVisibleInApp && it.componentName != "BannerComponent" &&
                        (it.componentName != "AgendaComponent" ||
                                ComponentInfoModelMapper.getAgendaComponentInfo(it).isDefault)
            }
            .sortedWith(
                compareBy<CalviTiaModel>(
                    SideNavigationManagerSetComponentsPreparedMenuListItems2,
                    SideNavigationManagerSetComponentsPreparedMenuListItems3
                )
            )
            .map {
                // The previous selection survives a refresh when the same id is still in the
                // filtered list.
                val selected = sideNavigationManager.selectedComponent
                if (selected != null && it.id == selected.id) {
                    SideMenuItem.Selected(it, colors)
                } else {
                    SideMenuItem.Default(it, colors)
                }
            }

        val hasPelraVan = menuElements.any {
            it.component.componentName == "PelraVanComponent"
        }
        val availabilityButton = sideNavigationManager.activity.findViewById<ImageView>(R.id.side_menu_availability_button)
        // Shown only with a PelraVan entry and side navigation enabled, which setMyProfile
        // sets.
        if (hasPelraVan && sideNavigationManager.enabled) {
            availabilityButton.show()
        } else {
            availabilityButton.hide()
        }
        sideNavigationManager.getAdapter().setMenuElements(menuElements)

        // the previously selected component is no longer available
        if (sideNavigationManager.selectedComponent != null && goToId == null) {
            // Ids are compared after filtering, so a selected component that became hidden or a
            // non-default agenda also falls back to the default component.
            val menuIds = menuElements.map { it.component.id }
            if (!menuIds.contains(sideNavigationManager.selectedComponent?.id)) {
                sideNavigationManager.openDefaultComponent()
            }
        }
    }

    companion object {
        /**
         * Handles a bottom bar press. wasSelected means the tab was already active. With
         * isDarkMode set, tapping the active dashboard tab opens the side menu. Any other repeat
         * tap does nothing.
         */
        private fun onBottomTabSelected(navigationManager: NavigationManager, pos: Int, wasSelected: Boolean) {
            if (pos == 0 && wasSelected && navigationManager.storageRepository.isDarkMode()) {
                navigationManager.sideNavigationManager.openMenu()
                return
            }

            if (wasSelected) return

            // Runs before navigating: it clears the offline snackbar and trims the back stack
            // through popToTopLevelDestination. For gated tabs it is handed to the handler classes
            // in place of running immediately.
            val onAccessGranted = {
                navigationManager.activity.dismissPermanentOfflineSnackbar()
                navigationManager.popToTopLevelDestination()
            }

            when (pos) {
                0 -> {
                    onAccessGranted()
                    // The nav host fragment must exist. The dashboard is navigated to only when
                    // the host's child back stack is empty after trimming, so a remaining entry is
                    // left as it is.
                    val dashboardFragment = navigationManager.activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
                    if (dashboardFragment!!.childFragmentManager.backStackEntryCount == 0) {
                        navigationManager.activity.navigate(ActionGlobalDashboardFragment(null))
                    }
                }
                // Friends, inbox and notifications each go through authorize with their own view
                // tag. Their handlers receive the access callback and the activity.
                1 -> {
                    navigationManager.activity.authorize(
                        ViewTag.MyFriendsViewTag, ComponentHandlerBottomMenuClick1(onAccessGranted, navigationManager.activity))
                }
                2 -> {
                    navigationManager.activity.authorize(
                        ViewTag.InboxViewTag, ComponentHandlerBottomMenuClick2(onAccessGranted, navigationManager.activity))
                }
                3 -> {
                    navigationManager.activity.authorize(
                        ViewTag.NotificationsViewTag, ComponentHandlerBottomMenuClick3(onAccessGranted, navigationManager.activity))
                }
                // The profile tab needs no authorization and navigates by a bare global action id.
                4 -> {
                    onAccessGranted()
                    navigationManager.activity.navigate(NavigationAction(R.id.action_global_myProfileFragment))
                }
                else -> {
                    // Only positions 0 to 4 exist, matching the five tabs added in
                    // setupBottomNavigation. Any other index is a programming error.
                    throw IllegalStateException("Unhandled bottom menu position")
                }
            }
        }
    }

    /**
     * Tickets opens unless the tickets fragment or ticket dialog is already showing. In that case
     * the menu is only closed. The navigate path leaves the menu as it is.
     */
    fun openTickets() {
        val currentDestination = navController.currentDestination?.id
        if (currentDestination != R.id.ticketsFragment &&
            navController.currentDestination?.id != R.id.ticketDialog) {
            navController.navigate(
                R.id.action_global_ticketsFragment,
                Bundle(),
                null,
                null
            )
        } else {
            SideNavigationManager.closeMenu(sideNavigationManager)
        }
    }

    // The activity, the back-press callback, the dialogs and the settings screen call these by
    // the following names.
    val drawer: SideNavigationManager get() = sideNavigationManager
    val _activity: MainActivity get() = activity
    val _navController: NavController get() = navController
    fun handleBackPressed() = onBackPressed()
    fun navigateToStart() = navigateToDashboard()
    /**
     * clearBackStack, resetBackStack and close all empty the whole back stack through the same
     * recursion.
     */
    fun clearBackStack() = popAllBackStack()
    fun resetBackStack() = popAllBackStack()
    fun close() = popAllBackStack()
    fun openDefaultComponent() = sideNavigationManager.openDefaultComponent()
}
