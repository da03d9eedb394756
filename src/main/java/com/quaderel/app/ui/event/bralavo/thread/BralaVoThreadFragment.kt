/*
 * Shows one discussion thread with its header, like state and a paged comment list, and lets the
 * user post, edit, delete and report comments and act on the thread itself. Four view models feed
 * it LiveData. Their events are funnelled into updateThreadFragmentState, which switches on the
 * event type, while threadState drives onThreadUpdate and setupWithThread to fill the header.
 * Paging is driven by the Paginate callbacks, which read the shared flags isRefreshing,
 * hasLoadedThread and isCommentingAllowed and send pageCursor to loadCommentsPage. The ids must be
 * set on the thread view model in onCreate before onActivityCreated starts observing the thread.
 * Comments are subscribed either at the end of the shared element enter transition or right away
 * when there is none.
 */
package com.quaderel.app.ui.event.bralavo.thread

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupInsetsListener
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import app.telvidor.BralaVoEvent as BralaVoUIModel
import app.telvidor.BralaVoViewModel
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup
import com.quaderel.app.ui.event.bralavo.thread.recycler.BralaVoCommentsRecyclerAdapter
import app.pusher.events.EventPusherViewModel
import com.quaderel.app.ui.pusher.PusherMessageModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import bralavo.BralaVoCommentDomainModel
import bralavo.BralaVoThreadDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import com.paginate.Paginate
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import dagger.android.support.AndroidSupportInjection
import app.feed.message.CommentViewHolder
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_bralavo_thread.*
import kotlinx.android.synthetic.main.fragment_bralavo_thread.view.*
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.MainViewModel
import app.navigation.actions.ActionGlobalUserProfileFragment
import observer.BookingNavigationObserver as NetworkObserver
import dateformat.DateFormatter as ElapsedTimeCalculator
import dateformat.RelativeTime as ElapsedTimeDomainModel
import app.ui.common.CircleCropTransformation
import analytics.AnalyticsTracker
import util.sendEmail
import com.jakewharton.rxbinding3.widget.textChanges
import app.viewmodel.MapViewModelFactory
import views.invisible
import views.showKeyboard as openKeyboard
import views.showKeyboard
import views.visible

/**
 * Implements the adapter and popup listener interfaces so that row and popup actions call back
 * into this fragment. The TextWatcher side is registered on the input only while a comment is
 * being edited.
 */
class BralaVoThreadFragment : Fragment(), TextWatcher, Paginate.Callbacks,
    BralaVoCommentsRecyclerAdapter.CommentActionListener,
    BralaVoCommentOptionPopup.CommentOptionListener,
    BralaVoThreadOptionPopup.ThreadOptionListener {

    /**
     * Filled by injection in onAttach, before any of the lazy view models below is first read; all
     * four of them are built with it.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Assigned in onActivityCreated from mainViewModel and read again by
     * onCommentTextValidationUpdate; reading it before that assignment throws.
     */
    private lateinit var _eventColors: EventColorsDomainModel

    private val navArgs: BralaVoThreadFragmentArgs by navArgs()
    private lateinit var _recyclerAdapter: BralaVoCommentsRecyclerAdapter

    /**
     * True while a comment page request is in flight. isLoading reports it to Paginate so that no
     * second request starts, and the ThreadsRefreshing and MoreCommentsLoaded events clear it.
     */
    private var isRefreshing = false
    /**
     * Holds the negation of the last MoreCommentsLoaded isMore flag and is returned by
     * hasLoadedAllItems, so Paginate stops asking for pages once it is true.
     */
    private var isCommentingAllowed = false
    /**
     * Timestamp of the last loaded page, taken from MoreCommentsLoaded; null asks for the first
     * page, which is why onRefresh resets it.
     */
    private var pageCursor: Long? = null
    /**
     * Stays false until the first non-null thread arrives. While it is false, isLoading returns
     * true so paging waits, and setupWithThread does its one-time avatar setup. onPause resets it,
     * so the next update after a resume redoes that setup.
     */
    private var hasLoadedThread = false

    private var isEditingComment = false
    /**
     * The comment in edit mode; onSendClick sends its id with the edited text.
     */
    private var editingComment: BralaVoCommentDomainModel? = null
    /**
     * Adapter position recorded on long-click, before the options popup appears.
     * enterEditCommentMode unwraps it with !!, so edit mode relies on a preceding long-click. It
     * is not cleared on exit.
     */
    private var editingPosition: Int? = null
    /**
     * Row being edited, looked up by editingPosition; null when that row is not laid out, in which
     * case mirroring and scrolling are skipped.
     */
    private var editingViewHolder: CommentViewHolder? = null

    /**
     * Added to the swipe container only during edit mode. After any layout change of that
     * container it scrolls back to the edited row.
     */
    private val scrollOnLayoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        if (editingPosition != null) {
            // The 200 ms delay lets the new layout settle before scrollToComment reads the row's
            // top.
            Handler().postDelayed({ scrollToComment() }, 200)
        }
    }

    private val loadingScreen: AnimatedLoadingOverlay by lazy {
        // Lazy, so the overlay is built only when onActivityCreated passes it to NetworkObserver.
        AnimatedLoadingOverlay(this)
    }

    private val threadViewModel by lazy {
        // The first access, in onCreate, creates the view model and registers its five observers
        // once. Like and comment events share the same handler.
        ViewModelProviders.of(this, viewModelFactory).get(BralaVoThreadViewModel::class.java).apply {
            observe(likeEvents, ::updateThreadFragmentState)
            observe(commentEvents, ::updateThreadFragmentState)
            observe(errorEvent, ::updateNetworkState)
            observe(threadState, ::onThreadUpdate)
            observe(fieldsEnabled, ::onCommentTextValidationUpdate)
        }
    }

    private val bralavoViewModel by lazy {
        // Fragment scoped. Its navigation events go to the same state handler as the thread
        // events.
        ViewModelProviders.of(this, viewModelFactory).get(BralaVoViewModel::class.java).apply {
            observe(navigationEvents, ::updateThreadFragmentState)
        }
    }

    private val pusherViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventPusherViewModel::class.java).apply {
            observe(updatesRelay, ::updateComponent)
        }
    }

    private val mainViewModel: MainViewModel by lazy {
        // Activity scoped so the event colors already stored on it can be read here.
        ViewModelProviders.of(activity!!, viewModelFactory).get(MainViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These ids must be in place before observeThread and subscribeToBralaVo run in later
        // callbacks.
        threadViewModel.apply {
            eventId = navArgs.component.eventId
            bralaVoId = navArgs.component.id
            channelId = navArgs.channelId
            threadId = navArgs.threadId
        }
        // Check network latest state
        observe(bralavoViewModel.connectivityLiveData, ::onConnectionStatusChange)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The listener calls subscribeToBralaVo when the 750 ms shared element animation finishes.
        // When no transition key is given, onActivityCreated calls it directly instead.
        val enterTransition = AutoTransition().apply {
            duration = 750
            interpolator = DecelerateInterpolator(2f)
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    threadViewModel.subscribeToBralaVo()
                }
            })
        }
        sharedElementEnterTransition = enterTransition

        // Same timing as the enter transition, but without a listener, because nothing needs to
        // start when returning.
        val returnTransition = AutoTransition().apply {
            duration = 750
            interpolator = DecelerateInterpolator(2f)
        }
        sharedElementReturnTransition = returnTransition

        val root = inflater.inflate(R.layout.fragment_bralavo_thread, container, false)
        // Each transition name is a fixed prefix plus the key from the arguments, for example
        // "bralavo_transition_avatar_" + key. The names on the source screen must match exactly,
        // or that view will not animate.
        val sharedTransitionKey = BralaVoThreadFragmentArgs.fromBundle(arguments!!).sharedTransitionKey

        ViewCompat.setTransitionName(
            root.thread_root_coordinator_layout,
            "bralavo_transition_container_${sharedTransitionKey}"
        )
        ViewCompat.setTransitionName(
            root.thread_avatar_layout,
            "bralavo_transition_avatar_${sharedTransitionKey}"
        )
        ViewCompat.setTransitionName(
            root.thread_content_text_view,
            "bralavo_transition_content_${sharedTransitionKey}"
        )
        ViewCompat.setTransitionName(
            root.thread_like_filled_button,
            "bralavo_transition_like_filled_${sharedTransitionKey}"
        )
        ViewCompat.setTransitionName(
            root.thread_like_unfilled_button,
            "bralavo_transition_like_unfilled_${sharedTransitionKey}"
        )
        ViewCompat.setTransitionName(
            root.thread_comment_button,
            "bralavo_transition_comment_btn_${sharedTransitionKey}"
        )
        ViewCompat.setTransitionName(
            root.thread_likes_counter_text_view,
            "bralavo_transition_likes_counter_${sharedTransitionKey}"
        )
        ViewCompat.setTransitionName(
            root.thread_comments_counter_text_view,
            "bralavo_transition_comments_counter_${sharedTransitionKey}"
        )
        ViewCompat.setTransitionName(
            root.thread_horizontal_divider,
            "bralavo_transition_divider_${sharedTransitionKey}"
        )
        // Besides carrying a transition name, this image gates the postponed enter transition:
        // setupWithThread resumes it only after the image load succeeds or fails.
        ViewCompat.setTransitionName(
            root.thread_attachment_image_view,
            "bralavo_transition_attachment_image_${sharedTransitionKey}"
        )
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupInsetsListener(thread_root_coordinator_layout)

        NetworkObserver(this, loadingScreen, threadViewModel.messageEvent)

        // The event colors must already be set on the main view model; a null value throws here.
        _eventColors = mainViewModel.eventColors!!
        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // on anything it cannot parse.
        thread_comment_edit_text.setPrimaryColor(Color.parseColor(_eventColors.mainColor))
        // share() lets one view listener serve every subscriber the view model adds, and each
        // change is mapped to a plain string. The view model answers through fieldsEnabled, which
        // reaches onCommentTextValidationUpdate.
        threadViewModel.observeFields(
            thread_comment_edit_text.textChanges()
                .share()
                .map { it.toString() }
        )

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(
            ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!
        )

        // The adapter outlives view recreation, because the fragment instance can be kept while
        // its view is rebuilt; it is created only once. The layout manager and decoration below
        // are new each time.
        if (!::_recyclerAdapter.isInitialized) {
            _recyclerAdapter = BralaVoCommentsRecyclerAdapter(this)
        }

        thread_comments_recycler_view.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(itemDecoration)
            adapter = _recyclerAdapter
        }

        thread_send_button.setOnClickListener { onSendClick() }
        thread_swipe_container.setOnRefreshListener { onRefresh() }
        // The filled button means the thread is currently liked, so tapping it sends false to
        // unlike. The unfilled button sends true.
        thread_like_filled_button.setOnClickListener { onLikeClick(false) }
        thread_like_unfilled_button.setOnClickListener { onLikeClick(true) }
        thread_comment_button.setOnClickListener { onCommentButtonClick() }
        thread_exit_comment_mode_button.setOnClickListener { exitEditCommentMode() }

        // Paginate calls onLoadMore near the end of the list, unless isLoading or
        // hasLoadedAllItems returns true. No loading row is added.
        Paginate.with(thread_comments_recycler_view, this)
            .addLoadingListItem(false)
            .build()

        // Get initial thread
        threadViewModel.observeThread()

        bralavoViewModel.setComponent(navArgs.component)

        // Comments are loaded once the shared element transition has ended
        if (navArgs.sharedTransitionKey != null) {
            // The enter transition stays on hold until setupWithThread calls
            // startPostponedEnterTransition, either after the attachment image loads or at once
            // when there is no image.
            postponeEnterTransition()
        } else {
            threadViewModel.subscribeToBralaVo()
        }

        // A bare access that only forces the lazy pusher view model into existence and registers
        // its updatesRelay observer.
        pusherViewModel
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach and before anything reads a view model.
        AndroidSupportInjection.inject(this)
        val viewTag = ViewTag.BralaVoThreadViewTag
        // The timer and the screen view log use the component id and the thread id as a string.
        ScreenOnTimeTimer(viewTag, navArgs.component.id, navArgs.threadId.toString()).start(this)
        AnalyticsTracker.logScreenView(viewTag, navArgs.component.id, navArgs.threadId.toString())
        super.onAttach(context)
    }

    override fun onLoadMore() {
        // Marks a request as in flight, so isLoading blocks further calls until a
        // MoreCommentsLoaded or ThreadsRefreshing event arrives.
        isRefreshing = true
        threadViewModel.loadCommentsPage(pageCursor)
    }

    override fun onResume() {
        // Clearing focus keeps the input from taking focus when the screen is shown again.
        thread_comment_edit_text.clearFocus()
        super.onResume()
    }

    override fun onPause() {
        // Leaving edit mode here restores the edited row, scrolling and input before the screen is
        // left.
        if (isEditingComment) {
            exitEditCommentMode()
        }
        hasLoadedThread = false
        hideFragmentKeyboard()
        super.onPause()
    }

    private fun onSendClick() {
        // In edit mode the input is not cleared here; the Stopped event clears it later. A new
        // comment clears the input right after sendComment returns.
        if (isEditingComment) threadViewModel.editComment(editingComment!!.id, thread_comment_edit_text.text.toString())
        else threadViewModel.sendComment(thread_comment_edit_text.text.toString()).also { thread_comment_edit_text.setText("") }
    }

    private fun onRefresh() {
        // Resetting the cursor to null makes the next request fetch the first page again.
        isRefreshing = true
        pageCursor = null
        threadViewModel.loadCommentsPage(pageCursor)
    }

    /**
     * The result is returned, but the click listeners ignore it.
     */
    private fun onLikeClick(isLiked: Boolean): Boolean = threadViewModel.likeThread(isLiked)

    private fun onCommentButtonClick() {
        // Scrolls to the input's top offset, then focuses it and opens the keyboard.
        thread_nested_scroll_view.smoothScrollTo(0, thread_comment_edit_text.top)
        thread_comment_edit_text.requestFocus()
        thread_comment_edit_text.openKeyboard()
    }

    override fun onOpenUserProfile(threadId: Int) {
        // Builds a text from the channel id and the given thread id, puts it on the clipboard with
        // an empty label, then shows a success snackbar. If no clipboard service is found, nothing
        // is copied but the snackbar still appears.
        val shareMessage =
            bralavoViewModel.formatComponentTime(navArgs.channelId, threadId)
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("", shareMessage)
        clipboard?.setPrimaryClip(clip)
        showSnackbar(
            resources.getString(R.string.bralavo_copy_link_success),
            R.color.snackbar_green_background_color
        )
    }

    override fun onEditComment(commentId: Int) {
        // The view model answers with CommentToEditLoaded, which leads to enterEditCommentMode.
        threadViewModel.loadCommentToEdit(commentId)
    }

    override fun onComplainThread(threadId: Int) {
        // The email subject is the report subject string followed directly by the thread id, for
        // example subject + 42.
        requireContext().sendEmail(getString(R.string.email_report_subject_bralavo_post) + threadId)
    }

    override fun onEditComment(userId: String) {
        // Opens the profile of the given user id; the avatar click set by setOnUserClickListener
        // lands here.
        navigate(ActionGlobalUserProfileFragment(userId, null, false))
    }

    override fun onEditThread(threadId: Int) {
        // Uses the thread id from the navigation arguments; the threadId parameter is not read.
        navigate(
            BralaVoThreadFragmentDirections.actionBralaVoThreadFragmentToEditThreadFragment(
                navArgs.component,
                navArgs.channelId,
                navArgs.threadId
            )
        )
    }

    override fun onDeleteThread(threadId: Int) {
        // On success the view model emits Reset, which shows a snackbar and navigates up.
        threadViewModel.deleteThread()
    }

    override fun onDeleteComment(commentId: Int) {
        threadViewModel.deleteComment(commentId)
    }

    override fun onComplainComment(commentId: Int) {
        requireContext().sendEmail(getString(R.string.email_report_subject_bralavo_comment) + commentId)
    }

    override fun onCommentDeleted(commentId: Int) {
        // Hands the comment id to resendComment on the view model.
        threadViewModel.resendComment(commentId)
    }

    override fun onCommentClick(comment: BralaVoCommentDomainModel) {
        // Appends the commenter's first name and ": " to whatever is already typed, then focuses
        // the input.
        thread_comment_edit_text.append("${comment.user.firstName}: ")
        thread_comment_edit_text.requestFocus()
        view?.showKeyboard()
    }

    override fun onCommentLongClick(
        commentId: Int,
        user: UserDomainModel,
        holder: CommentViewHolder
    ) {
        // The position is saved here so that enterEditCommentMode can find the row if the user
        // picks edit in the popup.
        editingPosition = holder.adapterPosition
        threadViewModel.loadCommentOptions(commentId, user)
        hideFragmentKeyboard()
    }

    /**
     * Becomes true once the last page has been reported, which stops Paginate.
     */
    override fun hasLoadedAllItems() = isCommentingAllowed

    /**
     * Paging is blocked while a request is running and until the thread header has loaded.
     */
    override fun isLoading() = isRefreshing || !hasLoadedThread

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Mirrors each change to the input into the edited row as the user types. It only acts in edit
     * mode.
     */
    override fun afterTextChanged(text: Editable?) {
        if (isEditingComment) editingViewHolder?.contentTextView?.text = text
    }

    private fun scrollToComment() {
        // Without the row there is nothing to scroll to, and the exit button also stays hidden.
        val holder = editingViewHolder ?: return
        thread_exit_comment_mode_button.visible()
        // The target is the list's top inside the scroll content plus the row's top inside the
        // list, for example 600 + 240 = 840 px.
        thread_nested_scroll_view.smoothScrollTo(0, thread_comments_recycler_view.top + holder.itemView.top)
    }

    private fun enterEditCommentMode(comment: BralaVoCommentDomainModel) {
        // Switching straight from one comment to another first restores the previous row.
        if (isEditingComment) exitEditCommentMode()
        isEditingComment = true
        editingComment = comment
        // The cast is nullable because the row may not be laid out at that position.
        editingViewHolder = thread_comments_recycler_view
            .findViewHolderForAdapterPosition(editingPosition!!) as CommentViewHolder?
        thread_swipe_container.addOnLayoutChangeListener(scrollOnLayoutChangeListener)
        // Inject comment content for edition
        thread_comment_edit_text.apply {
            setText("")
            append(comment.message)
            requestFocus()
            openKeyboard()
            // The watcher is added last and removed again in exitEditCommentMode.
            addTextChangedListener(this@BralaVoThreadFragment)
        }
        // Disable user scroll
        thread_nested_scroll_view.setOnTouchListener { _, _ -> true }
    }

    /**
     * The view holder may be absent when the row is not laid out; restoring it is then skipped.
     */
    private fun exitEditCommentMode() {
        // The flag is cleared first, so the setText("") below no longer mirrors into the row
        // through afterTextChanged.
        isEditingComment = false
        thread_exit_comment_mode_button.invisible()
        thread_swipe_container.removeOnLayoutChangeListener(scrollOnLayoutChangeListener)
        // Re-include scroll
        thread_nested_scroll_view.setOnTouchListener(null)
        // Restore item view comment view properties
        editingViewHolder?.apply {
            // Drops any touch listener on the row and resets its root background to white.
            itemView.setOnTouchListener(null)
            (containerView!!.findViewById<View>(R.id.comment_root_view)!! as ConstraintLayout)
                .setBackgroundColor(ContextCompat.getColor(context!!, R.color.white_100))
        }
        // editingPosition is kept so the adapter item can be redrawn below.
        editingViewHolder = null
        thread_comment_edit_text.setText("")
        thread_comment_edit_text.removeTextChangedListener(this)

        // Refresh recycler view for editing element
        editingPosition?.also { _recyclerAdapter.notifyItemChanged(it, null) }
    }

    private fun observeCommentsLiveData() {
        // threadLiveData must be set by the time Refreshing arrives; the !! throws otherwise.
        observe(threadViewModel.threadLiveData!!, ::onCommentListSubmit)
    }

    private fun onCommentListSubmit(comments: PagedList<BralaVoCommentDomainModel>) {
        // Hands the new paged list to the adapter, which updates the visible rows.
        _recyclerAdapter.submitList(comments)
    }

    private fun updateThreadFragmentState(status: BralaVoUIModel) {
        // Single dispatcher for every event type from the thread and navigation view models;
        // unlisted types are ignored.
        when (status) {
            is BralaVoUIModel.ThreadsRefreshing -> {
                isRefreshing = false
                thread_swipe_container.isRefreshing = false
            }
            is BralaVoUIModel.Refreshing -> observeCommentsLiveData()
            is BralaVoUIModel.MoreCommentsLoaded -> {
                // Example: isMore false sets isCommentingAllowed to true, so hasLoadedAllItems
                // ends paging.
                isCommentingAllowed = !status.isMore
                pageCursor = status.lastTimestamp
                isRefreshing = false
            }
            is BralaVoUIModel.Idle -> {
                // After a successful post the list jumps to its first position, followed by a
                // success snackbar.
                thread_comments_recycler_view.scrollToPosition(0)
                showSnackbar(
                    resources.getString(R.string.bralavo_post_comment_success),
                    R.color.snackbar_green_background_color
                )
            }
            is BralaVoUIModel.Started -> thread_comments_recycler_view.scrollToPosition(0)
            is BralaVoUIModel.Stopped -> {
                // Empty thread's comment input
                thread_comment_edit_text.setText("")
                // Leaves edit mode once the edit is confirmed, which restores the row and redraws
                // it.
                exitEditCommentMode()
                showSnackbar(
                    resources.getString(R.string.bralavo_edit_comment_success),
                    R.color.snackbar_green_background_color
                )
            }
            is BralaVoUIModel.Closed -> {
                // Stops the swipe spinner and reports a refreshed connection.
                thread_swipe_container.isRefreshing = false
                showSnackbar(
                    resources.getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
            }
            is BralaVoUIModel.ShowThreadOptionPopup ->
                getPopupSetOwner(status.threadId, status.user, status.isThreadOwner).apply {
                    // The popup is centered over the fragment's view, with this fragment handling
                    // its option picks.
                    listener = this@BralaVoThreadFragment
                    showAtLocation(
                        view,
                        Gravity.CENTER,
                        0,
                        0
                    )
                }
            is BralaVoUIModel.ShowCommentOptionPopup ->
                getPopupSetCommentOwner(status.commentId, status.user, status.isCommentOwner).apply {
                    listener = this@BralaVoThreadFragment
                    showAtLocation(
                        view,
                        Gravity.CENTER,
                        0,
                        0
                    )
                }
            is BralaVoUIModel.Reset -> {
                showSnackbar(
                    resources.getString(R.string.bralavo_delete_post_success),
                    R.color.snackbar_green_background_color
                )
                // The thread has been deleted, so the screen is left after the snackbar is shown.
                findNavController().navigateUp()
            }
            is BralaVoUIModel.Cleared -> {
                showSnackbar(
                    resources.getString(R.string.bralavo_delete_comment_success),
                    R.color.snackbar_green_background_color
                )
            }
            is BralaVoUIModel.ThreadToShareLoaded -> {
                context?.let {
                    bralavoViewModel
                    navArgs.channelId
                    throw NullPointerException()
                }
            }
            is BralaVoUIModel.CommentToEditLoaded -> enterEditCommentMode(status.comment)
            else -> Unit
        }
    }

    private fun updateNetworkState(state: NetworkUIModel) {
        // Network errors go to the shared handleEvent extension.
        handleEvent(state)
    }

    private fun getPopupSetCommentOwner(
        commentId: Int,
        user: UserDomainModel,
        isOwner: Boolean
    ): BralaVoCommentOptionPopup {
        val inflater = layoutInflater
        // The comment options layout is inflated under the main root view, if the fragment view
        // contains one.
        val layout = inflater.inflate(
            R.layout.popup_bralavo_comment_options,
            view?.findViewById<CoordinatorLayout>(R.id.main_root_view)
        )
        // The popup receives the activity, the comment id, the user, the ownership flag and the
        // inflated layout.
        val popup = BralaVoCommentOptionPopup(
            activity!!,
            commentId,
            user,
            isOwner,
            layout
        )

        // Set popup properties
        popup.isTouchable = true
        // An empty ColorDrawable gives a transparent background, and the popup acts as its own
        // touch interceptor.
        popup.setBackgroundDrawable(ColorDrawable())
        popup.setTouchInterceptor(popup)
        return popup
    }

    private fun getPopupSetOwner(
        threadId: Int,
        user: UserDomainModel,
        isOwner: Boolean
    ): BralaVoThreadOptionPopup {
        val inflater = layoutInflater
        val layout = inflater.inflate(
            R.layout.popup_bralavo_thread_options,
            view?.findViewById<CoordinatorLayout>(R.id.main_root_view)
        )
        // Same setup as the comment popup, but built through the create factory with the thread
        // id.
        val popup = BralaVoThreadOptionPopup.create(
            activity!!,
            threadId,
            user,
            isOwner,
            layout
        )

        // Set popup properties
        popup.isTouchable = true
        popup.setBackgroundDrawable(ColorDrawable())
        popup.setTouchInterceptor(popup)
        return popup
    }

    private fun onThreadUpdate(threadDomainModel: BralaVoThreadDomainModel?) {
        // Null threads are ignored. hasLoadedThread is set only after setupWithThread, so the
        // first call still sees false.
        if (threadDomainModel != null) {
            setupWithThread(threadDomainModel)
            if (!hasLoadedThread) {
                hasLoadedThread = true
            }
        }
    }

    private fun setupWithThread(thread: BralaVoThreadDomainModel) {
        // The avatar is only loaded on the first thread update
        val wasThreadLoaded = hasLoadedThread
        // Sticky threads show their attachment avatar, with initials cleared, and their optional
        // title. They hide the position line and set an empty click listener.
        if (thread.isSticky) {
            thread_avatar_layout.apply {
                if (thread.stickyAvatarAttachment != null && !wasThreadLoaded) {
                    setAvatarInitials("", "")
                    setAvatar(thread.stickyAvatarAttachment!!.url)
                }
                thread.stickyTitle?.let { setName(it, "") }
                hidePositionInfo()
                setOnViewClickListener { }
            }
        } else {
            val user = thread.user
            // Name and position are set on every update; the avatar and click listener are set
            // only on the first one.
            thread_avatar_layout.setName(user.firstName, user.lastName)
            thread_avatar_layout.setPositionText(user.position, user.company)
            if (!wasThreadLoaded) {
                val avatar = user.avatar
                if (avatar == null) {
                    thread_avatar_layout.setAvatarInitials(user.firstName, user.lastName)
                } else {
                    val url = avatar.url
                    val avatarImageView = thread_avatar_layout.findViewById<ImageView>(R.id.avatar_image_view)
                    // Tries the cache only. If that fails, onError loads the same URL from the
                    // network with the same transform.
                    Picasso.get().load(url)
                        .noFade()
                        .transform(CircleCropTransformation())
                        .networkPolicy(NetworkPolicy.OFFLINE)
                        .into(avatarImageView, object : Callback {
                            override fun onSuccess() {}

                            override fun onError(e: Exception?) {
                                // Not cached yet, load it from the network
                                Picasso.get().load(url)
                                    .noFade()
                                    .transform(CircleCropTransformation())
                                    .into(avatarImageView)
                            }
                        })
                }
                setOnUserClickListener(user.id)
            }
        }

        // The creation time is shown as just now, minutes, hours or a formatted date, depending on
        // the relative time case.
        when (val elapsedTime = ElapsedTimeCalculator.toRelativeTime(thread.createdAt)) {
            is ElapsedTimeDomainModel.JustNow -> thread_avatar_layout.setDate(
                resources.getString(R.string.time_just_now_uppercase)
            )
            is ElapsedTimeDomainModel.MinutesAgo -> thread_avatar_layout.setDate(
                context!!.resources.getString(R.string.time_duration_minutes)
                    .format(elapsedTime.minutes)
            )
            is ElapsedTimeDomainModel.HoursAgo -> thread_avatar_layout.setDate(
                context!!.getString(R.string.time_duration_hours, elapsedTime.hours).format()
            )
            is ElapsedTimeDomainModel.Formatted -> thread_avatar_layout.setDate(elapsedTime.formattedDate)
        }

        val message = thread.message
        // An empty message leaves the text view unchanged.
        if (message.isNotEmpty()) {
            thread_content_text_view.text = message
        }

        // Exactly one of the two like buttons is visible, matching the current like state.
        if (thread.isLiked) {
            thread_like_unfilled_button.invisible()
            thread_like_filled_button.visible()
        } else {
            thread_like_unfilled_button.visible()
            thread_like_filled_button.invisible()
        }

        thread_likes_counter_text_view.text = thread.likesCount.toString()
        thread_comments_counter_text_view.text = thread.commentsCount.toString()
        // The listener is replaced on each update, so it always refers to the latest thread.
        thread_3_dots_button.setOnClickListener { threadViewModel.loadThreadOptions(thread) }

        if (thread.image != null) {
            // Waits for the next layout pass before loading the image. The listener removes itself
            // so the load runs once, and the postponed transition resumes on success or error.
            val rootView = view!!
            rootView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    Picasso.get().load(thread.image!!.url)
                        .into(thread_attachment_image_view, object : Callback {
                            override fun onSuccess() = startPostponedEnterTransition()

                            override fun onError(e: Exception?) = startPostponedEnterTransition()
                        })
                }
            })
        } else {
            // With no image, the postponed enter transition resumes right away.
            startPostponedEnterTransition()
        }
    }

    private fun setOnUserClickListener(userId: String) {
        // The avatar click goes to onEditComment(userId), which opens that user's profile.
        thread_avatar_layout.setOnViewClickListener { onEditComment(userId) }
    }

    private fun onCommentTextValidationUpdate(isFieldsEnabled: Boolean?) {
        // Null throws through !!. Enabled tints the send icon with the event main color, and
        // disabled tints it with the disabled color.
        if (isFieldsEnabled!!) {
            thread_send_button.isEnabled = true
            thread_send_image_view.setColorFilter(
                Color.parseColor(_eventColors.mainColor),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            thread_send_button.isEnabled = false
            thread_send_image_view.setColorFilter(
                ContextCompat.getColor(context!!, R.color.disabled_button_color),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Passes the pusher message on to the thread view model.
     */
    private fun updateComponent(message: PusherMessageModel) {
        // Every pusher update is passed on unchanged to the thread view model.
        threadViewModel.onPusherMessage(message)
    }

    private fun onConnectionStatusChange(connected: Boolean?) {
        when {
            // A null status leaves the offline snackbar as it is. True dismisses it, and false
            // shows it permanently.
            connected == null -> {
            }
            connected -> dismissPermanentOfflineSnackbar()
            else -> showPermanentOfflineSnackbar()
        }
    }
}
