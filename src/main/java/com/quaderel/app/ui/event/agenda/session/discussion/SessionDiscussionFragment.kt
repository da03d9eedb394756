/*
 * Shows the discussion posts of one agenda session in a list and lets the user refresh, sort,
 * like, delete, report and add questions. Three activity-scoped view models (main, pusher, sort)
 * and one fragment-scoped discussion view model are created lazily, and each registers its
 * observers the first time it is read, so onActivityCreated reads them to start listening.
 * Observed states flow into updateFragmentState, which turns them into snackbars, a popup or
 * navigation. onBecomeVisible configures the discussion view model from the navigation args and
 * starts loading, and onBecomeInvisible undoes the work done per showing. Views are looked up
 * through a cache that is cleared along with the view.
 */
package com.quaderel.app.ui.event.agenda.session.discussion

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.header.VisibilityAwareFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.authorize
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.model.sort.SortItem
import com.quaderel.app.ui.event.agenda.session.discussion.popup.SessionDiscussionOptionPopup
import com.quaderel.app.ui.main.MainActivity
import app.pusher.events.EventPusherViewModel
import com.quaderel.app.ui.pusher.PusherMessageModel
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import app.agenda5.AgendaSessionDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import dagger.android.support.AndroidSupportInjection
import app.navigation.actions.SortDialogNavAction as SortOptionsAction
import app.navigation.actions.ActionGlobalUserProfileFragment as UserProfileAction
import app.viewmodel.MapViewModelFactory
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.MainViewModel
import session.ui.SessionFragmentArgs
import session.ui.ActionSessionFragmentToAddDiscussionQuestionFragment as SessionToAddDiscussionQuestionAction
import observer.BookingNavigationObserver
import app.sort2.SortViewModel
import session.discussion.PostLikeAction
import analytics.AnalyticsEvents
import utils.DeepLinkHandler
import views.show

/**
 * Acts as the adapter's host and the option popup's listener, so row taps and popup choices come
 * back here through the override methods below.
 */
class SessionDiscussionFragment : VisibilityAwareFragment(), SessionDiscussionAdapter.HostCallbacks,
    SessionDiscussionOptionPopup.OptionListener {

    /**
     * Filled by AndroidSupportInjection in onAttach; every view model below is built through it,
     * so none of them may be read before onAttach.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    private val args: SessionFragmentArgs by navArgs()
    private lateinit var _recyclerAdapter: SessionDiscussionAdapter
    /**
     * Set by getAndSet in onBecomeVisible so the screen view is logged only on the first showing
     * of this instance, not on every return to the tab.
     */
    private val viewTracked: AtomicBoolean = AtomicBoolean(false)
    /**
     * Built in onAttach from the args; it is started on each showing and reported on each hiding.
     */
    private lateinit var _screenOnTimeTimer: ScreenOnTimeTimer

    private lateinit var _eventColors: EventColorsDomainModel
    /**
     * Maps a view id to the view found for it; only non-null results are stored, and clearCache
     * empties it when the view is destroyed so no view from an old hierarchy is returned.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Owned by the activity, so this fragment shares the event colors and connection status with
     * other screens.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(MainViewModel::class.java)
    }

    private val pusherViewModel: EventPusherViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(EventPusherViewModel::class.java).also {
            // Pusher messages reach updateComponent, which filters them down to this session.
            observe(this, it.updatesRelay, ::updateComponent)
        }
    }

    private val sortViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(SortViewModel::class.java).also {
            // The sort dialog's result arrives as sortItems on this activity-scoped model and is
            // handled by onSortChanged.
            observe(this, it.sortItems, ::onSortChanged)
        }
    }

    private val sessionDiscussionViewModel: SessionDiscussionViewModel by lazy {
        // Scoped to this fragment, unlike the other three; reading it the first time registers the
        // four observers below for states, network errors, posts and the session.
        ViewModelProvider(this, viewModelFactory).get(SessionDiscussionViewModel::class.java).also {
            observe(this, it.fragmentState, ::updateFragmentState)
            observe(this, it.networkErrorData, ::updateNetworkState)
            observe(this, it.posts) { posts -> _recyclerAdapter.submitList(posts) }
            observe(this, it.agenda, ::onSessionUpdate)
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before the timer is built, since the lazy view
        // models depend on viewModelFactory.
        AndroidSupportInjection.inject(this)
        _screenOnTimeTimer =
            ScreenOnTimeTimer(
                ViewTag.AgendaSessionDiscussionView,
                args.componentId,
                args.sessionId.toString()
            )
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_session_discussion, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is the first read of sessionDiscussionViewModel, so its observers are registered
        // here.
        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), sessionDiscussionViewModel.networkErrorData)

        // Requires MainViewModel to already hold event colors, otherwise the !! throws;
        // Color.parseColor throws IllegalArgumentException for a string not in a form it accepts,
        // such as #RRGGBB.
        _eventColors = mainViewModel.eventColors!!
        val buttonColor = Color.parseColor(_eventColors.mainColor)
        val textColor = Color.parseColor(_eventColors.mainTextColor)

        (findCachedViewById(R.id.session_discussion_post_question_fab) as FloatingActionButton)
            .backgroundTintList = ColorStateList.valueOf(buttonColor)
        (findCachedViewById(R.id.session_discussion_post_question_fab) as FloatingActionButton)
            .supportImageTintList = ColorStateList.valueOf(textColor)

        // The adapter gets this fragment as its HostCallbacks, so row events arrive at
        // onPostOptionsClicked, onAvatarClicked and onLikeToggled.
        _recyclerAdapter = SessionDiscussionAdapter(this)
        (findCachedViewById(R.id.session_discussion_recycler_view) as RecyclerView).apply {
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.item_space_divider_8dp
                        )!!
                    )
                }
            )
            adapter = _recyclerAdapter
        }

        (findCachedViewById(R.id.session_discussion_swipe_container) as SwipeRefreshLayout)
            .setOnRefreshListener { sessionDiscussionViewModel.loadPosts(true) }
        (findCachedViewById(R.id.session_discussion_post_question_fab) as FloatingActionButton)
            .setOnClickListener { onPostQuestionButtonClick() }
        // Reading these two lazy properties is what registers their observers; without these lines
        // pusher updates and sort changes would never be handled.
        pusherViewModel
        sortViewModel
    }

    override fun onBecomeVisible() {
        // getAndSet returns the previous value, which is false only on the first call, so the log
        // runs once.
        if (viewTracked.getAndSet(true).not()) {
            AnalyticsEvents.logScreenView(
                ViewTag.AgendaSessionDiscussionView,
                args.componentId,
                args.sessionId.toString()
            )
        }
        // Restarted on every showing and paired with reportScreenOnTime in onBecomeInvisible.
        _screenOnTimeTimer.startTracking(null)

        // If posts are already loaded, as when returning to the tab, they are resubmitted at once;
        // only when none exist yet are the ids and sort set, which must happen before the loads
        // below.
        sessionDiscussionViewModel.posts.value?.let {
            _recyclerAdapter.submitList(it)
        } ?: run {
            sessionDiscussionViewModel.apply {
                eventId = args.eventId
                componentId = args.componentId
                sessionId = args.sessionId
                // Maps the checked sort item: id 1 gives Unlike, id 0 gives Like, and any other id
                // throws IllegalStateException through error. The same mapping appears in
                // onSortChanged and both must change together. If no item is checked, selectedSort
                // is left as it was.
                sortItems.find { it.checked }?.let { checked ->
                    selectedSort.value = when (checked.id) {
                        1 -> PostLikeAction.Unlike
                        0 -> PostLikeAction.Like
                        else -> error("Unhandled id of Session Discussion sort type.")
                    }
                }
            }
        }

        // The session is followed while the tab shows (onBecomeInvisible clears the subscription);
        // errors are swallowed.
        sessionDiscussionViewModel.agenda.value?.let {
            // Replays the session already held so the tab layout is shown without waiting for a
            // new value.
            onSessionUpdate(it)
        }
        sessionDiscussionViewModel.observeSession(args.sessionId)
        // Passes false here, while the swipe-to-refresh listener passes true.
        sessionDiscussionViewModel.loadPosts(false)

        // Registered on every showing and removed in onBecomeInvisible, so only one connection
        // observer is active per visible period.
        observe(this, mainViewModel.connectionStatus, ::onConnectionStatusChanged)

        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let {
            it.tabLayout.show()
            (it.findCachedViewById(R.id.appbar_sort_button) as ImageView).show()
            // The sort button posts a Sort state instead of navigating directly, so navigation
            // goes through updateFragmentState like every other state.
            it.setOnSortClickListener {
                sessionDiscussionViewModel.sortItems.let { items ->
                    sessionDiscussionViewModel.fragmentState.postValue(SessionDiscussionUIModel.Sort(items))
                }
            }
        }
    }

    override fun onBecomeInvisible() {
        // Clearing compositeDisposable ends the subscriptions it holds while leaving it usable for
        // the next showing.
        _screenOnTimeTimer.reportScreenOnTime()
        mainViewModel.connectionStatus.removeObservers(this)
        sessionDiscussionViewModel.compositeDisposable.clear()
    }

    override fun onPostOptionsClicked(position: Int, model: UserDomainModel) {
        // isAuthor is true only when my id equals the post author's id.
        sessionDiscussionViewModel.showPostOptions(position, model)
    }

    /**
     * Taps by unauthorized users are ignored.
     */
    override fun onAvatarClicked(userId: String) {
        if (mainViewModel.isUserAuthorized()) {
            navigate(UserProfileAction(userId, null, false))
        }
    }

    override fun onLikeToggled(postId: Int, isLiked: Boolean) {
        sessionDiscussionViewModel.likePost(postId, isLiked)
    }

    override fun onDeleteSelected(position: Int) {
        // Disposed with compositeDisposable when the fragment becomes invisible.
        sessionDiscussionViewModel.deletePost(position)
    }

    override fun onComplainSelected(position: Int) {
        // The report subject is the string resource with the row position appended, so position 3
        // makes the subject end in 3.
        DeepLinkHandler.sendReportEmail(
            requireContext(),
            getString(R.string.email_report_subject_discussion) + position
        )
    }

    override fun clearCache() {
        viewCache.clear()
    }

    /**
     * Returns null when the fragment has no view or the id is absent; that null is not cached, so
     * a later call searches again.
     */
    fun findCachedViewById(id: Int) =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Casts the host to MainActivity, which fails under any other activity, and opens the
     * add-question screen only when the authorize callback reports true.
     */
    private fun onPostQuestionButtonClick() {
        (activity as MainActivity).authorize(ViewTag.AgendaSessionDiscussionView) { isAuthorized ->
            if (isAuthorized) {
                val action = SessionToAddDiscussionQuestionAction(
                    args.eventId,
                    args.componentId,
                    args.sessionId
                )
                navigate(action)
            }
        }
    }

    private fun updateComponent(message: PusherMessageModel) {
        if (message is PusherMessageModel.SessionDiscussionUpdated) {
            // Both ids must match, so messages for other sessions or components are ignored;
            // updated and deleted messages both simply reload the posts.
            if (message.componentId == args.componentId && message.sessionId == args.sessionId) {
                sessionDiscussionViewModel.loadPosts(false)
            }
        } else if (message is PusherMessageModel.SessionDiscussionDeleted) {
            if (message.componentId == args.componentId && message.sessionId == args.sessionId) {
                sessionDiscussionViewModel.loadPosts(false)
            }
        }
    }

    private fun onSortChanged(items: List<SortItem>?) {
        // Stores the full list on the view model so the app bar sort button later passes the
        // current choices, then maps the checked item exactly as onBecomeVisible does.
        if (items != null) {
            sessionDiscussionViewModel.sortItems = items
            items.find { item -> item.checked }?.let { checked ->
                sessionDiscussionViewModel.selectedSort.value = when (checked.id) {
                    1 -> PostLikeAction.Unlike
                    0 -> PostLikeAction.Like
                    else -> error("Unhandled id of Session Discussion sort type.")
                }
            }
        }
    }

    /**
     * States not listed here fall to else and are ignored.
     */
    private fun updateFragmentState(state: SessionDiscussionUIModel) {
        when (state) {
            is SessionDiscussionUIModel.RefreshSuccess -> {
                (findCachedViewById(R.id.session_discussion_swipe_container) as SwipeRefreshLayout)
                    .isRefreshing = false
                // Only a successful refresh shows a snackbar; a failure just stops the spinner.
                showSnackbar(
                    resources.getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
            }
            is SessionDiscussionUIModel.RefreshFailure -> {
                (findCachedViewById(R.id.session_discussion_swipe_container) as SwipeRefreshLayout)
                    .isRefreshing = false
            }
            is SessionDiscussionUIModel.ShowPostOptions -> {
                val popupView = layoutInflater.inflate(
                    R.layout.popup_session_discussion_options,
                    findCachedViewById(R.id.main_root_view) as CoordinatorLayout?
                )
                // Position, user and isAuthor come from the state built by showPostOptions; the
                // popup reports the chosen option back to this fragment through listener.
                SessionDiscussionOptionPopup(
                    requireActivity(),
                    state.position,
                    state.user,
                    state.isAuthor,
                    popupView
                ).apply {
                    isTouchable = true
                    setBackgroundDrawable(ColorDrawable())
                    // The popup handles its own touches as the interceptor.
                    setTouchInterceptor(this)
                    listener = this@SessionDiscussionFragment
                    // Centered over the fragment's view with zero offsets.
                    showAtLocation(this@SessionDiscussionFragment.view, Gravity.CENTER, 0, 0)
                }
            }
            is SessionDiscussionUIModel.DeleteSuccess -> showSnackbar(
                resources.getString(R.string.session_question_delete_success),
                R.color.snackbar_green_background_color
            )
            is SessionDiscussionUIModel.DeleteFailure -> showSnackbar(
                resources.getString(R.string.session_question_delete_error),
                R.color.snackbar_red_background_color
            )
            is SessionDiscussionUIModel.Sort -> navigate(
                SortOptionsAction(
                    state.items.toTypedArray(),
                    _eventColors,
                    args.componentId,
                    args.sessionId.toString()
                )
            )
            else -> Unit
        }
    }

    private fun updateNetworkState(model: NetworkUIModel) {
        // Network error models are handed to the shared handleEvent extension.
        handleEvent(model)
    }

    private fun onConnectionStatusChanged(isConnected: Boolean?) {
        // Reloads only when connected and visible, so a reconnect while hidden is covered by the
        // load in onBecomeVisible instead.
        if (isConnected!! && visible) {
            sessionDiscussionViewModel.loadPosts(false)
        }
    }

    private fun onSessionUpdate(session: AgendaSessionDomainModel?) {
        // A null session leaves the app bar untouched.
        session?.let {
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let {
                it.tabLayout.show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after super.onDestroyView drops views of the destroyed hierarchy, so a new view
        // from onCreateView is looked up afresh.
        clearCache()
    }

}
