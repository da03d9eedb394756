/*
 * Shows one component's channels and the threads of the selected channel in a paged list. It also
 * provides a channel spinner, pull-to-refresh, a button to post or edit a thread, and a popup of
 * options for each thread. Events from the view model's navigation, command and error streams go
 * through updateFragmentState, which chains the loading steps: component data, then channels, then
 * a page of threads. Pagination state (paginationKey, hasMore, isRequestPending) lives here, is
 * read back by the pagination listener, and is reset whenever the spinner picks another channel. A
 * pending deep link can pick a channel, or open a thread directly on the first load.
 */
package com.quaderel.app.ui.event.bralavo

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import appbar.AppBarElevationOffsetListener as AppBarStateChangeListener
import bralavo.BralaVoChannelDomainModel
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.elevateToolbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter
import com.quaderel.app.ui.pusher.PusherMessageModel
import app.pusher.events.EventPusherViewModel as PusherViewModel
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import app.pagination.RecyclerPaginator
import app.telvidor.ActionBralaVoFragmentToBralaVoThreadFragment as BralaVoFragmentToThreadDirection
import app.telvidor.ActionBralaVoFragmentToPostBralaVoThreadFragment as BralaVoFragmentToPostDirection
import app.telvidor.BralaVoEvent as BralaVoUIModel
import app.telvidor.BralaVoFragmentArgs
import app.telvidor.BralaVoLayoutListener
import app.telvidor.BralaVoViewModel
import app.telvidor.ColoredSpinnerAdapter
import app.deeplink.DeepLinkParser
import app.navigation.actions.ActionGlobalUserProfileFragment as UserProfileDirection
import injection.FragmentInjector
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.MainViewModel
import observer.BookingNavigationObserver as NetworkErrorObserver
import pagination.PaginationScrollListener
import analytics.logScreenView
import util.sendEmail
import views.hide
import views.visible

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Acts as the callback target for three collaborators: paging from the scroll listener, row
 * actions from the threads adapter, and choices from the thread option popup.
 */
@Suppress("TooManyFunctions", "LargeClass")
class BralaVoFragment :
    Fragment(),
    PaginationScrollListener.Callbacks,
    BralaVoThreadsRecyclerAdapter.ThreadAdapterCallbacks,
    BralaVoThreadOptionPopup.ThreadOptionListener {

    /**
     * Supplies the component whose id is used for analytics in onAttach and whose label becomes
     * the toolbar title.
     */
    private val args by navArgs<BralaVoFragmentArgs>()
    /**
     * First touched in onCreate, which creates the view model and registers every observer in one
     * place. navigationEvents is cleared before observing, so the retained last value is not
     * replayed; a null reaches updateFragmentState's else branch and does nothing.
     */
    val bralaVoViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(BralaVoViewModel::class.java).apply {
            navigationEvents.value = null

            observe(navigationEvents, ::updateFragmentState)
            observe(commandEvents, ::updateFragmentState)
            // Despite its name, threadsList carries the channel list, which drives the spinner.
            observe(threadsList, this@BralaVoFragment::onChannelsLoaded)
            observe(errorEvents, ::updateNetworkState)
        }
    }
    /**
     * The view model is scoped to the activity. It is created, and starts forwarding live updates
     * to updateComponent, only when onActivityCreated touches it.
     */
    private val pusherViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(PusherViewModel::class.java).apply {
            observe(updatesRelay, ::updateComponent)
        }
    }

    /**
     * Activity-scoped; its only use here is supplying the event colors applied in
     * onActivityCreated.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * Maps view ids to views found in the current view hierarchy. It must be cleared when the view
     * is destroyed, or lookups would return views from a dead layout.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Nothing in this class assigns the adapter. While it is null, paged lists delivered in
     * onPaginatedThreadsInitialized are dropped.
     */
    var _recyclerAdapter: BralaVoThreadsRecyclerAdapter? = null
    var networkHelper: RecyclerPaginator? = null
    private var hasMore = true
    /**
     * Timestamp of the last loaded page. It is null before the first page and after a channel
     * change, and is passed to updateLikedStatus to request the next page.
     */
    private var paginationKey: Long? = null
    /**
     * Deep link path taken from the arguments. handleDeepLink clears it once it has been used to
     * pick a channel.
     */
    private var pendingDeepLink: String? = null

    /**
     * Guards loadMore against overlapping page requests. Most load results and Paused clear it, as
     * does a user channel change.
     */
    private var isRequestPending = false

    /**
     * Stays true until updateChannels first runs. While true, a thread deep link may open its
     * thread; once false, a recreated view postpones its enter transition.
     */
    var isFirstLoad = AtomicBoolean(true)
    /**
     * Set by navigateToPost so only one navigation to a thread starts; onActivityCreated resets it
     * when the view is rebuilt.
     */
    private var isPopupLaunching = AtomicBoolean(false)
    /**
     * When false, the next spinner selection callback is consumed without reloading. This lets a
     * selection restored in code avoid resetting pagination.
     */
    private var isSpinnerReady = AtomicBoolean(true)

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var eventColors: EventColorsDomainModel
    private lateinit var appBarElevationOffsetListener: AppBarStateChangeListener

    /**
     * Injection must happen before anything reads viewModelFactory, because the lazy view models
     * below depend on it.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        val viewTag = ViewTag.BralaVoViewTag
        ScreenOnTimeTimer(viewTag, args.component.id, null).attach(this)
        logScreenView(viewTag, args.component.id)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created and bound to the component only when arguments exist; args
        // would fail without them.
        arguments?.let {
            pendingDeepLink = BralaVoFragmentArgs.fromBundle(it).deepLink
            bralaVoViewModel.setComponent(args.component)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only a view recreated after channels were shown once postpones its enter transition;
        // this class never starts it again.
        if (!isFirstLoad.get()) postponeEnterTransition()
        return inflater.inflate(R.layout.fragment_bralavo, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(args.component.label)
        val loadingOverlay = AnimatedLoadingOverlay(this)
        // Links the loading overlay to the view model's network observer for the life of this
        // view.
        NetworkErrorObserver(this, loadingOverlay, bralaVoViewModel.networkObserver)
        isPopupLaunching.set(false)

        // Requires the main view model to already hold event colors; a null here throws.
        // Color.parseColor also throws on a malformed color string.
        eventColors = mainViewModel.getEventColors()!!
        val colorAccent = Color.parseColor(eventColors.mainColor)
        val colorAccentText = Color.parseColor(eventColors.mainTextColor)

        (findCachedViewById(R.id.bralavo_spinner_container) as RelativeLayout)
            .setBackgroundColor(colorAccent)

        (findCachedViewById(R.id.bralavo_choose_channel_text_view) as TextView)
            .setTextColor(colorAccentText)

        (findCachedViewById(R.id.bralavo_dropdown_arrow) as ImageView)
            .setColorFilter(colorAccentText)

        (findCachedViewById(R.id.bralavo_post_thread_fab) as FloatingActionButton)
            .backgroundTintList = ColorStateList.valueOf(colorAccent)

        (findCachedViewById(R.id.bralavo_post_thread_fab) as FloatingActionButton)
            .supportImageTintList = ColorStateList.valueOf(colorAccentText)

        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.item_space_divider_8dp)!!)
        }

        (findCachedViewById(R.id.bralavo_recycler_view) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(dividerItemDecoration)
            // The global layout listener receives the root view, this fragment and the list.
            val rootView = requireView()
            rootView.viewTreeObserver.addOnGlobalLayoutListener(
                BralaVoLayoutListener(rootView, this@BralaVoFragment, this)
            )
        }

        (findCachedViewById(R.id.bralavo_swipe_container) as SwipeRefreshLayout)
            .setOnRefreshListener {
                // The refresh indicator is turned off again by the Failure, Retrying,
                // ThreadsRefreshing and LoadThreadsCompleted or LoadThreadsError states.
                bralaVoViewModel.loadThreads(reset = false)
            }

        (findCachedViewById(R.id.bralavo_post_thread_fab) as FloatingActionButton)
            .setOnClickListener {
                navigateToNewThread()
            }

        (findCachedViewById(R.id.bralavo_empty_placeholder) as EmptyStatePlaceholder).setOnClickListener {
            // Tapping the empty placeholder restarts the whole chain from component data, passing
            // true.
            bralaVoViewModel.loadComponentData(true)
        }

        // The offset listener wraps the activity's toolbar. It is attached in onResume and
        // detached in onPause, so it only reacts while this screen is visible.
        val toolbar: MeetingAppBar = requireActivity().findViewById(R.id.main_toolbar)
        appBarElevationOffsetListener = AppBarStateChangeListener(toolbar)
        // Touching the lazy property creates the pusher view model and starts observing its updates
        pusherViewModel
    }

    /**
     * Ignored while a request is in flight. For example, two scroll callbacks in a row with
     * paginationKey 1000 send only one request for the page after 1000.
     */
    override fun loadMore() {
        if (!isRequestPending) {
            bralaVoViewModel.updateLikedStatus(paginationKey)
            isRequestPending = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and removed in onPause, so the offline snackbar only follows
        // connectivity while the screen is in front.
        observe(bralaVoViewModel.connectivityLiveData, ::onConnectionStatusChange)
        (findCachedViewById(R.id.bralavo_app_bar_layout) as AppBarLayout).addOnOffsetChangedListener(appBarElevationOffsetListener)
    }

    override fun onPause() {
        (findCachedViewById(R.id.bralavo_app_bar_layout) as AppBarLayout).removeOnOffsetChangedListener(appBarElevationOffsetListener)
        bralaVoViewModel.connectivityLiveData.removeObservers(this)
        elevateToolbar()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Returns null before the view exists or after it is destroyed. Only found views are cached,
     * so a missing id is searched again on each call. Callers that cast without ? require the view
     * to be present.
     */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    /**
     * The paginator reads this as whether more pages remain. A final page or a Paused state sets
     * it false, and a user channel change sets it true again.
     */
    override fun isRefreshing() = hasMore

    override fun isLoading() = isRequestPending

    override fun onLikeChanged(position: Int, like: Boolean) {
        bralaVoViewModel.likeThread(position, like)
    }

    override fun onAvatarClick(position: Int, user: UserDomainModel) {
        bralaVoViewModel.handleAvatarClick(position, user)
    }

    /**
     * Opens the user profile for the given id, passing null and false, rather than editing
     * anything.
     */
    override fun onEditComment(userId: String) {
        navigate(UserProfileDirection(userId, null, false))
    }

    override fun onEditThread(position: Int) {
        navigateToNewThread(itemToEdit = position)
    }

    override fun onDeleteThread(position: Int) {
        bralaVoViewModel.deleteThread(position)
    }

    override fun onComplainThread(position: Int) {
        // The report subject is the report string with the position appended; position 3 gives a
        // subject ending in "3".
        requireContext().sendEmail(getString(R.string.email_report_subject_bralavo_post) + position)
    }

    /**
     * Copies a link to the clipboard instead of navigating.
     */
    override fun onOpenUserProfile(position: Int) {
        copyLink(position)
    }

    override fun openThread(position: Int, extras: FragmentNavigator.Extras, transitionName: String) {
        // Requires a selected thread; if there is none, the !! throws.
        val thread = bralaVoViewModel.getSelectedThread()!!
        navigateToPost(thread.id, position, extras, transitionName)
    }

    /**
     * The nullable cast makes this a no-op when the view is already gone.
     */
    override fun setEmptyState(isEmpty: Boolean) {
        if (findCachedViewById(R.id.bralavo_empty_placeholder) as EmptyStatePlaceholder? != null) {
            val emptyPlaceholder =
                findCachedViewById(R.id.bralavo_empty_placeholder) as EmptyStatePlaceholder
            if (isEmpty) {
                emptyPlaceholder.visible()
            } else {
                emptyPlaceholder.hide()
            }
        }
    }

    /**
     * A null state and any state not listed here are ignored.
     */
    private fun updateFragmentState(newState: BralaVoUIModel?) {
        when (newState) {
            is BralaVoUIModel.Failure -> {
                (findCachedViewById(R.id.bralavo_swipe_container) as SwipeRefreshLayout).isRefreshing = false
                val emptyState = findCachedViewById(R.id.bralavo_empty_placeholder) as EmptyStatePlaceholder
                emptyState.visible()
            }
            is BralaVoUIModel.PaginatedThreadsInitialized -> onPaginatedThreadsInitialized()
            is BralaVoUIModel.ComponentDataLoaded -> bralaVoViewModel.loadChannels(newState.isLoaded, newState.silent)
            is BralaVoUIModel.ChannelDataLoaded -> bralaVoViewModel.loadThreadsPage(newState.threadId)
            is BralaVoUIModel.LoadThreadsCompleted, is BralaVoUIModel.LoadThreadsError -> {
                isRequestPending = false
                (findCachedViewById(R.id.bralavo_swipe_container) as SwipeRefreshLayout).isRefreshing = false
            }
            is BralaVoUIModel.MoreThreadsLoaded -> {
                // Records whether the server has another page, which isRefreshing reports to the
                // paginator.
                hasMore = newState.isMore
                // The loading row follows the page (posted after the load's HideLoading, which hides it).
                networkHelper?.setLoading(hasMore)
                // The next loadMore continues from this timestamp.
                paginationKey = newState.lastTimestamp
                isRequestPending = false
            }
            is BralaVoUIModel.Retrying -> {
                (findCachedViewById(R.id.bralavo_swipe_container) as SwipeRefreshLayout).isRefreshing = false
                val message = resources.getString(R.string.connection_refreshed_successfully)
                showSnackbar(message, R.color.snackbar_green_background_color)
            }
            is BralaVoUIModel.ThreadsRefreshing -> {
                isRequestPending = false
                (findCachedViewById(R.id.bralavo_swipe_container) as SwipeRefreshLayout).isRefreshing = false
            }
            is BralaVoUIModel.ShowThreadOptionPopup -> {
                // The popup is inflated against main_root_view; the cast is nullable because that
                // id may not be in this fragment's view.
                val parent = findCachedViewById(R.id.main_root_view) as CoordinatorLayout?
                val popupView = layoutInflater.inflate(R.layout.popup_bralavo_thread_options, parent)

                val popupWindow = BralaVoThreadOptionPopup.create(
                    requireActivity(),
                    newState.threadId,
                    newState.user,
                    newState.isThreadOwner,
                    popupView
                )
                // A popup background (here an empty ColorDrawable) and a touch interceptor are
                // set. The interceptor is the popup itself, so the popup type must also be a touch
                // listener.
                popupWindow.isTouchable = true
                popupWindow.setBackgroundDrawable(ColorDrawable())
                popupWindow.setTouchInterceptor(popupWindow)
                // Choices made in the popup return through onEditThread, onDeleteThread,
                // onComplainThread and onOpenUserProfile.
                popupWindow.listener = this

                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
            is BralaVoUIModel.Reset -> {
                val message = resources.getString(R.string.bralavo_delete_post_success)
                showSnackbar(message, R.color.snackbar_green_background_color)
            }
            is BralaVoUIModel.ThreadToShareLoaded -> {
                // Sharing needs both a selected thread and an attached context. The selected
                // thread's id and the loaded thread's id are both passed to shareThread.
                val thread = bralaVoViewModel.getSelectedThread()
                val context = context
                if (thread != null && context != null) {
                    bralaVoViewModel.shareThread(context, thread.id, newState.thread.id)
                }
            }
            is BralaVoUIModel.Paused -> {
                // Stops paging: loadMore may run again, but the paginator sees no further pages.
                isRequestPending = false
                hasMore = false
            }
            is BralaVoUIModel.ChannelsUpdated -> updateChannels(newState.bralaVoChannels, false)
            else -> Unit
        }
    }

    /**
     * Requests the first page with the current key, which is null after a channel change. The view
     * model lookup returns the same instance as bralaVoViewModel, because the owner and factory
     * are the same.
     */
    private fun onPaginatedThreadsInitialized() {
        bralaVoViewModel.updateLikedStatus(paginationKey)
        // Each call adds an observer. The spinner listener removes them before switching channel,
        // but only when pagedThreadsSource is set.
        observe(ViewModelProviders.of(this, viewModelFactory).get(BralaVoViewModel::class.java).pagedThreads) { threads ->
            _recyclerAdapter?.submitList(threads)
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleEvent(networkUIModel)
    }

    /**
     * Live updates are ignored until a thread is selected. Component and channel-list updates
     * compare the component id and reload component data with false. Thread, deletion and comment
     * updates compare the selected id with the channel id and reload threads.
     */
    private fun updateComponent(message: PusherMessageModel?) {
        val viewModel = bralaVoViewModel
        val thread = viewModel.getSelectedThread()
        if (thread != null) {
            when (message) {
                is PusherMessageModel.ComponentUpdated -> {
                    if (message.componentId == viewModel.component.id) {
                        viewModel.loadComponentData(false)
                    }
                }
                is PusherMessageModel.BralaVoChannelsUpdated -> {
                    if (message.componentId == viewModel.component.id) {
                        viewModel.loadComponentData(false)
                    }
                }
                is PusherMessageModel.BralaVoThreadsUpdated -> {
                    if (thread.id == message.channelId) {
                        viewModel.loadThreads(reset = false)
                    }
                }
                is PusherMessageModel.BralaVoThreadDeleted -> {
                    if (thread.id == message.channelId) {
                        viewModel.loadThreads(reset = false)
                    }
                }
                is PusherMessageModel.BralaVoCommentsUpdated -> {
                    if (thread.id == message.channelId) {
                        viewModel.loadThreads(reset = false)
                    }
                }
                else -> Unit
            }
        }
    }

    private fun onConnectionStatusChange(isConnected: Boolean?) {
        // A null status leaves the snackbar unchanged.
        isConnected?.let {
            if (it) {
                dismissPermanentOfflineSnackbar()
            } else {
                showPermanentOfflineSnackbar()
            }
        }
    }

    /**
     * Chooses how to apply channels. Null or empty shows the placeholder. A pending deep link, or
     * a spinner that already has an adapter, applies them with a not-ready spinner that keeps its
     * selection. Only the very first list passes true, so updateChannels selects the liked index.
     */
    private fun onChannelsLoaded(data: List<BralaVoChannelDomainModel>?) {
        (findCachedViewById(R.id.bralavo_swipe_container) as SwipeRefreshLayout).isRefreshing = false
        if (data == null || data.isEmpty()) {
            val emptyPlaceholder =
                findCachedViewById(R.id.bralavo_empty_placeholder) as EmptyStatePlaceholder
            emptyPlaceholder.visible()
        } else if (pendingDeepLink != null && DeepLinkParser.isDeepLink(pendingDeepLink!!)) {
            updateChannels(data, false)
        } else if ((findCachedViewById(R.id.bralavo_channel_spinner) as Spinner).adapter != null) {
            updateChannels(data, false)
        } else {
            updateChannels(data, true)
        }
    }

    /**
     * Returns early without a selected thread. A missing clipboard service skips the copy, but the
     * success snackbar still shows.
     */
    private fun copyLink(position: Int) {
        val thread = bralaVoViewModel.getSelectedThread() ?: return
        val link = bralaVoViewModel.formatComponentTime(thread.id, position)
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clipData = ClipData.newPlainText("", link)
        clipboard?.setPrimaryClip(clipData)
        val message = resources.getString(R.string.bralavo_copy_link_success)
        showSnackbar(message, R.color.snackbar_green_background_color)
    }

    /**
     * Only the first call per view proceeds. A hidden app bar navigates at once; otherwise the bar
     * is shrunk to zero height first and navigation runs at the end of the animation.
     */
    private fun navigateToPost(
        channelId: Int,
        threadId: Int,
        extras: FragmentNavigator.Extras?,
        transitionName: String?
    ) {
        if (isPopupLaunching.getAndSet(true)) return
        val component = args.component
        val directions = BralaVoFragmentToThreadDirection(component, channelId, threadId, transitionName)
        val appBarLayout = findCachedViewById(R.id.bralavo_app_bar_layout) as AppBarLayout

        if (appBarLayout.visibility == View.GONE) {
            navigate(directions, extras)
        } else {
            // The starting height for the collapse; it must be read before the animation changes
            // the layout height.
            val appBarHeight = appBarLayout.measuredHeight

            // Collapses the app bar to zero height before navigating
            val animation = object : Animation() {
                // applyTransformation can be called more than once at interpolatedTime 1, so this
                // flag ensures navigate runs only once.
                var done = false
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    if (interpolatedTime == 1f) {
                        appBarLayout.layoutParams.height = 0
                        appBarLayout.requestLayout()

                        if (!done) {
                            navigate(directions, extras)
                            done = true
                        }
                    } else {
                        // A bar 168 px tall at interpolatedTime 0.5 is set to 168 - 84 = 84 px.
                        appBarLayout.layoutParams.height = appBarHeight - (appBarHeight * interpolatedTime).toInt()
                        appBarLayout.requestLayout()
                    }
                }

                // Returning true tells the framework this animation changes the view's bounds.
                override fun willChangeBounds(): Boolean {
                    return true
                }
            }
            val deviceDensity = appBarLayout.context.resources.displayMetrics.density
            // The duration scales with the height in dp. For 170 px at density 3.0, 170 / 3 =
            // 56.67 is truncated to 56, giving 56 * 4 = 224 ms.
            animation.duration = (appBarHeight / deviceDensity).toLong() * 4
            appBarLayout.startAnimation(animation)
        }
    }

    /**
     * Requires a selected thread. A null itemToEdit becomes -1, which marks a new post rather than
     * an edit.
     */
    private fun navigateToNewThread(itemToEdit: Int? = null) {
        val component = args.component
        val channelId = bralaVoViewModel.getSelectedThread()!!.id
        navigate(
            BralaVoFragmentToPostDirection(component, channelId, itemToEdit ?: -1)
        )
    }

    /**
     * More than one channel shows the app bar and spinner. Exactly one hides the bar and selects
     * channel 0 directly. An empty list only shows the button and ends the first load.
     */
    fun updateChannels(data: List<BralaVoChannelDomainModel>, spinnerReady: Boolean) {
        isSpinnerReady.set(spinnerReady)
        val fab = findCachedViewById(R.id.bralavo_post_thread_fab) as FloatingActionButton
        fab.visible()

        if (data.size > 1) {
            ((findCachedViewById(R.id.bralavo_app_bar_layout) as AppBarLayout).layoutParams as CoordinatorLayout.LayoutParams).apply {
                height = CoordinatorLayout.LayoutParams.WRAP_CONTENT
                (findCachedViewById(R.id.bralavo_app_bar_layout) as AppBarLayout).layoutParams = this
            }

            val spinnerAdapter =
                ColoredSpinnerAdapter(
                    requireContext(),
                    getSpinnerList(data),
                    eventColors
                )
            val spinner = findCachedViewById(R.id.bralavo_channel_spinner) as Spinner
            spinner.adapter = spinnerAdapter

            // A not-ready update restores the previous selection. The selection callback that
            // follows finds isSpinnerReady false, flips it to true, and does not reload.
            if (!spinnerReady) {
                spinner.setSelection(bralaVoViewModel.selectedIndex)
            }

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // getAndSet consumes exactly one callback after a not-ready update; later user
                    // selections always reload.
                    if (isSpinnerReady.getAndSet(true)) {
                        // Resets paging so the new channel starts from its first page.
                        paginationKey = null
                        isRequestPending = false
                        hasMore = true
                        if (bralaVoViewModel.pagedThreadsSource != null) {
                            bralaVoViewModel.pagedThreads.removeObservers(this@BralaVoFragment)
                        }
                        bralaVoViewModel.selectChannel(position)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

            // On a first load whose deep link did not open a thread, the liked thread's index is
            // selected. Because the spinner is ready, the callback then calls selectChannel.
            if (!handleDeepLink() && spinnerReady) {
                spinner.setSelection(bralaVoViewModel.findLikedThreadIndex())
            }
        } else if (data.size == 1) {
            ((findCachedViewById(R.id.bralavo_app_bar_layout) as AppBarLayout).layoutParams as CoordinatorLayout.LayoutParams).apply {
                height = 0
                (findCachedViewById(R.id.bralavo_app_bar_layout) as AppBarLayout).layoutParams = this
            }

            bralaVoViewModel.selectChannel(0)
            handleDeepLink()
        }
        // From here on, thread deep links are no longer followed and recreated views postpone
        // their transition.
        isFirstLoad.set(false)
    }

    /**
     * Reads ids from the slash-split path. For segments where index 4 is "12", index 5 is
     * "threads" and index 6 is "34", the channel is 12 and the thread is 34. Returns true only
     * when it has navigated to a thread.
     */
    private fun handleDeepLink(): Boolean {
        val path = pendingDeepLink ?: return false
        val segments = path.split("/")

        val channelId = segments.getOrNull(4)?.toIntOrNull()
        val threadId = segments.getOrNull(6)?.toIntOrNull()

        val isPostDeepLink = DeepLinkParser.isDeepLink(path) && segments.getOrNull(5) == "threads" && threadId != null

        if (isPostDeepLink && isFirstLoad.get()) {
            // A post link whose index 4 is not numeric fails here, because channelId is null.
            navigateToPost(channelId!!, threadId!!, null, null)
            // The link is kept. updateChannels then clears isFirstLoad, so the next call skips
            // this branch, selects the channel and clears the link.
            return true
        }

        if (channelId != null) {
            // This list holds channels, so the deep link's channel id is matched against their
            // ids.
            val channels = bralaVoViewModel.threadsList.value
            val index = channels?.indexOfFirst { it.id == channelId }
            if (index != null && index >= 0) {
                // Marks the spinner ready so this selection loads the linked channel.
                isSpinnerReady.set(true)
                (findCachedViewById(R.id.bralavo_channel_spinner) as Spinner).setSelection(index)
            }
        }

        // Cleared so the link is applied only once, whether or not a channel matched.
        pendingDeepLink = null
        return false
    }

    /**
     * The spinner shows only the channel names, in the same order as the list, so a spinner
     * position equals a channel index.
     */
    private fun getSpinnerList(data: List<BralaVoChannelDomainModel>) = ArrayList(data.map { it.name })
}
