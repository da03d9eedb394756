/*
 * Shows the event's message inbox as a paged list of threads, switches between normal and archived
 * threads, and lets a swipe archive or unarchive a thread. A per-fragment view model supplies a
 * paged thread list and a stream of states. updateFragmentState reacts to those states,
 * submitThreads feeds the adapter and the empty placeholder, and the Paginate callbacks ask for
 * the next page using the last thread id the view model reported. Setup is split across onAttach
 * (injection), onCreate (reading an optional deep link) and onActivityCreated (views, listeners,
 * first load), and view lookups are cached for the current view hierarchy. An activity-scoped view
 * model provides the event colours and connectivity status.
 */
package com.quaderel.app.ui.global.inbox

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showActivitySnackbar
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.EmptyStatePlaceholder
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import com.quaderel.numeractive.R.id as ViewId
import com.paginate.Paginate
import app.event.main.EventMainViewModel
import inbox.InboxThreadDomainModel
import injection.FragmentInjector
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import javax.inject.Inject
import livedata.observe
import app.ui.common.SwipeBackgroundCallback
import app.inbox3.ThreadAdapter
import app.inbox3.ThreadViewHolder
import analytics.logScreenView
import app.viewmodel.MapViewModelFactory
import views.gone
import views.invisible
import views.visible
import app.inbox.InboxFragmentArgs
import app.inbox.InboxViewModel
import app.inbox.ErrorConsumer
import app.inbox.ErrorHandler
import app.inbox.ResultConsumer
import app.inbox.ViewStateConsumer
import app.inbox.InboxThreadState as InboxUIModel

/**
 * Also acts as the Paginate callback target. threadsRequested and the has-loaded-all flag gate
 * onLoadMore, and both are reset only when a MoreThreadsLoaded state arrives.
 */
class InboxFragment : Fragment(), Paginate.Callbacks {

    /**
     * Filled by FragmentInjector in onAttach, so it must not be read before attachment.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Scoped to the host activity, so other fragments of that activity share it. The activity!!
     * throws if this is first read while detached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(
            activity!!, viewModelFactory
        )[EventMainViewModel::class.java]
    }

    /**
     * The first read creates the view model and registers the four observers. That read happens in
     * onActivityCreated, so state updates start reaching this fragment only after the adapter
     * exists.
     */
    private val inboxViewModel by lazy {
        ViewModelProviders.of(
            this, viewModelFactory
        )[InboxViewModel::class.java].also {
            observe(it.stateLiveData, ::updateFragmentState)
            observe(it.refreshTrigger, ::updateNetworkState)
            observe(it.actions, ::updateFragmentState)
            observe(it.showArchived, ::updateIsArchiveState)
        }
    }

    /**
     * Set in onCreate and cleared at the end of onActivityCreated, so a link is acted on only
     * once.
     */
    private var deepLinkPath: String? = null

    /**
     * True from the moment onLoadMore asks for a page until MoreThreadsLoaded arrives, which keeps
     * Paginate from firing a second request meanwhile.
     */
    private var threadsRequested = false

    /**
     * Despite its name, this holds the hasLoadedAllItems flag from the latest MoreThreadsLoaded
     * state, and hasLoadedAllItems returns it.
     */
    private var isSwipeRefreshing = false

    /**
     * Key for the next page, taken from the last thread id of the previous page. For example,
     * after a page ending at thread 57, the next onLoadMore calls loadMoreThreads(57); null is
     * used for a first load.
     */
    private var pendingPageKey: Int? = null

    /**
     * Assigned in onActivityCreated before any list can be submitted; submitThreads would throw if
     * it ran earlier.
     */
    private lateinit var _inboxThreadsRecyclerAdapter: ThreadAdapter

    private val onThreadClickListener: (InboxThreadDomainModel) -> Unit = {
        openThread(it)
    }

    /**
     * Replaced on every archive-state change; the old helper is detached first so only one swipe
     * handler is active on the list.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Maps view ids to views of the current hierarchy; cleared in onDestroyView so stale views are
     * not returned after recreation.
     */
    private val viewsById = mutableMapOf<Int, View>()

    override fun isLoading(): Boolean {
        return threadsRequested
    }

    override fun hasLoadedAllItems(): Boolean {
        return isSwipeRefreshing
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is ready for anything that follows.
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.InboxViewTag, null, null).register(this)
        logScreenView(ViewTag.InboxViewTag)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments: Bundle? = this.arguments

        if (arguments != null) {
            // The class loader is set before any value is read from the bundle.
            arguments.classLoader = InboxFragmentArgs::class.java.classLoader
            deepLinkPath = if (arguments.containsKey("deep_link"))
                arguments.getString("deep_link")
            else null
            // The raw string from the bundle is passed through InboxFragmentArgs, and its deepLink
            // value is what is kept.
            deepLinkPath = InboxFragmentArgs(deepLinkPath).deepLink
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(
            R.layout.fragment_inbox,
            container, false
        )
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val eventColors = mainViewModel.getEventColors()
        eventColors?.let { eventColors ->
            val mainColor = Color.parseColor(eventColors.mainColor)
            val mainTextColor = Color.parseColor(eventColors.mainTextColor)
            (findCachedView(ViewId.inbox_add_thread_button) as FloatingActionButton).backgroundTintList =
                ColorStateList.valueOf(mainColor)
            (findCachedView(ViewId.inbox_add_thread_button) as FloatingActionButton).supportImageTintList =
                ColorStateList.valueOf(mainTextColor)
        }
        (findCachedView(ViewId.inbox_threads_recycler_view) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)

            addItemDecoration(
                DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                    setDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.item_space_divider_1dp)!!
                    )
                }
            )
            _inboxThreadsRecyclerAdapter = ThreadAdapter(onThreadClickListener)
            adapter = _inboxThreadsRecyclerAdapter
            // Further pages are requested through the Paginate callbacks, without a loading row
            Paginate.with(this, this@InboxFragment)
                .addLoadingListItem(false)
                .build()
        }
        (findCachedView(ViewId.inbox_add_thread_button) as FloatingActionButton).setOnClickListener {
            navigate(
                InboxFragmentDirections.actionInboxFragmentToComposeMessageFragment()
            )
        }
        activity?.let {
            val toolbar = it.findViewById<MeetingAppBar>(ViewId.main_toolbar)
            toolbar?.setOnArchiveClickListener {
                // Drops the observer of the current list before the view model switches lists, so
                // the old list stops feeding the adapter.
                inboxViewModel.inboxThreads?.removeObservers(this)
                inboxViewModel.showArchived.value.let { isArchive ->
                    inboxViewModel.showArchived.value = isArchive?.not() ?: true
                }
                // Starts observing the newly selected list and loads its first page with no key.
                inboxViewModel.observeInbox()
                inboxViewModel.loadMoreThreads(null)
            }
        }
        (findCachedView(ViewId.inbox_swipe_container) as SwipeRefreshLayout).setOnRefreshListener {
            inboxViewModel.refreshInbox()
        }

        // A view model that survives view recreation already holds a list, so it is re-observed
        // instead of loaded again.
        if (inboxViewModel.inboxThreads != null) {
            observe(inboxViewModel.inboxThreads!!, ::submitThreads)
        } else {
            inboxViewModel.observeInbox()
            inboxViewModel.loadMoreThreads(null)
        }

        // Brings the toolbar and swipe handler in line with the current mode right away, without
        // waiting for a change.
        inboxViewModel.showArchived.value?.let { isArchive ->
            updateIsArchiveState(isArchive)
        }

        // A deep link whose second segment is "thread" opens the thread with the id that follows
        this.deepLinkPath?.let {
            // For example, "inbox/thread/42" gives words[1] == "thread" and opens thread 42. A
            // missing or non-numeric id is ignored.
            it.split("/").let { words ->
                when (words.getOrNull(1)) {
                    "thread" -> {
                        val viewModel = inboxViewModel
                        // The non-local return leaves the let block, so nothing is requested when
                        // the id is missing or not a number.
                        val threadId = words.getOrNull(2)?.toIntOrNull() ?: return@let
                        val useCase = viewModel.getThreadUseCase
                        // A successful result goes to ViewStateConsumer; errors are passed to an
                        // empty consumer and produce no UI.
                        val observer = ConsumerSingleObserver(
                            ViewStateConsumer(viewModel, 2),
                            Functions.emptyConsumer<Throwable>()
                        )
                        useCase.execute(useCase.repository.getThread(threadId)).subscribe(observer)
                        // The subscription is kept in the view model's disposables.
                        viewModel.disposables.add(observer)
                    }
                    else -> Unit
                }
            }
        }
        // Cleared because onActivityCreated runs again whenever the view is recreated while
        // onCreate does not, which would otherwise reopen the same thread.
        this.deepLinkPath = null
    }

    fun findCachedView(i: Int): View? {
        // When there is no view or no view with that id, the lambda returns null from the whole
        // function, so nothing is cached and a later call looks the id up again.
        viewsById.getOrPut(i) { view?.findViewById<View>(i) ?: return null }.let {
            return it
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume can run many times, so observers registered for this fragment are removed
        // before a new one is added.
        mainViewModel.connectionStatus.removeObservers(this)
        observe(mainViewModel.connectionStatus, ::onConnectionStatusChange)
    }

    private fun onConnectionStatusChange(status: Boolean?) {
        // A null status changes nothing; true dismisses and false shows the persistent offline
        // snackbar.
        status?.let { isConnected ->
            if(isConnected) dismissPermanentOfflineSnackbar() else showPermanentOfflineSnackbar()
        }
    }

    override fun onLoadMore() {
        if (!threadsRequested) {
            threadsRequested = true
            inboxViewModel.loadMoreThreads(pendingPageKey)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewsById.clear()
    }

    private fun submitThreads(threads: PagedList<InboxThreadDomainModel>?) {

        // The list is submitted before the visibility switch, so the adapter also receives null or
        // empty lists.
        _inboxThreadsRecyclerAdapter.submitList(threads)
        // For null or empty input the list is made invisible, not gone, so it keeps its layout
        // space while the placeholder shows.
        if (threads == null || threads.isEmpty()) {
            (findCachedView(ViewId.inbox_empty_threads_container) as EmptyStatePlaceholder).visible()
            (findCachedView(ViewId.inbox_threads_recycler_view) as RecyclerView).invisible()
        } else {
            (findCachedView(ViewId.inbox_empty_threads_container) as EmptyStatePlaceholder).gone()
            (findCachedView(ViewId.inbox_threads_recycler_view) as RecyclerView).visible()
        }
    }

    private fun updateIsArchiveState(isArchive: Boolean?) {
        activity?.let {
            it.findViewById<MeetingAppBar>(ViewId.main_toolbar)?.setArchiveButton(isArchive ?: false)
        }
        // Detaching with null removes the old helper's swipe handling before a new helper is
        // attached.
        itemTouchHelper?.attachToRecyclerView(null)
        // Archived mode gives a close icon on the unarchive colour; the other mode gives an
        // archive icon on the archive colour. Both use the same swipe handler.
        if (isArchive!!) {
            setToolbarTitle(getString(R.string.inbox_archived))
            itemTouchHelper = ItemTouchHelper(
                SwipeBackgroundCallback(
                    requireContext(),
                    { viewHolder -> onThreadItemSwiped(viewHolder) },
                    R.drawable.icon_close,
                    R.color.inbox_unarchive_swipe_background_color,
                    R.color.inbox_archive_icon_color
                )
            )
            itemTouchHelper?.attachToRecyclerView(
                findCachedView(ViewId.inbox_threads_recycler_view) as RecyclerView
            )
        } else {
            setToolbarTitle(getString(R.string.inbox))
            itemTouchHelper = ItemTouchHelper(
                SwipeBackgroundCallback(
                    requireContext(),
                    { viewHolder -> onThreadItemSwiped(viewHolder) },
                    R.drawable.icon_archive,
                    R.color.inbox_archive_swipe_background_color,
                    R.color.inbox_archive_icon_color
                )
            )
            itemTouchHelper?.attachToRecyclerView(
                findCachedView(ViewId.inbox_threads_recycler_view) as RecyclerView
            )
        }
    }

    private fun openThread(thread: InboxThreadDomainModel) {
        // The title is the thread name if present, otherwise the user's first and last name, and
        // otherwise the deleted-user text when there is no user.
        val threadTitle = thread.name
            ?: if (thread.user != null) {
                "${thread.user!!.firstName} ${thread.user!!.lastName}"
            } else {
                getString(R.string.inbox_deleted_user)
            }
        navigate(InboxFragmentDirections.actionInboxFragmentToInboxThreadFragment(thread.id, threadTitle))
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleNetworkState(networkUIModel)
    }

    private fun updateFragmentState(state: InboxUIModel) {
        when (state) {

            is InboxUIModel.InboxLoading -> {
                // Starts feeding the adapter from the view model's current paged list.
                observe(inboxViewModel.inboxThreads!!) { threads ->
                    submitThreads(threads)
                }
            }

            is InboxUIModel.MoreThreadsLoaded -> {
                // Clears the in-flight flag and stores the end flag and the next page key, so the
                // next Paginate check can request the following page.
                threadsRequested = false
                isSwipeRefreshing = state.hasLoadedAllItems
                pendingPageKey = state.lastThreadId
            }

            is InboxUIModel.InboxEmpty -> {
                (findCachedView(ViewId.inbox_swipe_container) as SwipeRefreshLayout).isRefreshing =
                    false
                showSnackbar(
                    getString(R.string.inbox_threads_refreshed),
                    R.color.snackbar_green_background_color
                )
            }

            is InboxUIModel.InboxRefreshing -> {
                (findCachedView(ViewId.inbox_swipe_container) as SwipeRefreshLayout).isRefreshing =
                    false
                activity?.let {
                    it.showActivitySnackbar(
                        getString(R.string.inbox_threads_refreshed_error),
                        R.color.snackbar_red_background_color
                    )
                }
            }

            is InboxUIModel.InboxThreadLoaded -> {
                // Navigates the same way a tap on the thread does.
                openThread(state.thread)
            }

            is InboxUIModel.InboxArchived -> {
                activity?.let {
                    it.showActivitySnackbar(
                        getString(R.string.inbox_archived_snackbar_message),
                        R.color.snackbar_green_background_color
                    )
                }
            }

            is InboxUIModel.InboxUnarchived -> {
                activity?.let {
                    it.showActivitySnackbar(
                        getString(R.string.inbox_archived_error_snackbar_message),
                        R.color.snackbar_red_background_color
                    )
                }
            }

            is InboxUIModel.InboxError -> {
                activity?.let {
                    it.showActivitySnackbar(
                        getString(R.string.inbox_unarchived_snackbar_message),
                        R.color.snackbar_green_background_color
                    )
                }
            }

            is InboxUIModel.InboxNoMoreThreads -> {
                activity?.let {
                    it.showActivitySnackbar(
                        getString(R.string.inbox_unarchived_error_snackbar_message),
                        R.color.snackbar_red_background_color
                    )
                }
            }
        }
    }

    // In the archive a swipe unarchives the thread, otherwise it archives it
    private fun onThreadItemSwiped(viewHolder: RecyclerView.ViewHolder) {
        // Assumes every swipeable row is a ThreadViewHolder; the cast throws otherwise.
        val thread = (viewHolder as ThreadViewHolder).thread
        // Only an explicit true counts as archived mode; a null flag takes the archive path.
        if (inboxViewModel.showArchived.value == true) {
            val viewModel = inboxViewModel
            val useCase = viewModel.unarchiveThreadUseCase
            viewModel.disposables.add(
                useCase.execute(useCase.repository.unarchiveThread(thread.id))
                    .subscribe(ResultConsumer(viewModel, 1), ErrorConsumer(viewModel, 1))
            )
        } else {
            val viewModel = inboxViewModel
            val useCase = viewModel.archiveThreadUseCase
            viewModel.disposables.add(
                useCase.execute(useCase.repository.archiveThread(thread.id))
                    .subscribe(ViewStateConsumer(viewModel, 1), ErrorHandler(viewModel, 0))
            )
        }
        // ItemTouchHelper leaves a swiped row off screen, so rebinding it at its position draws it
        // back in place.
        _inboxThreadsRecyclerAdapter.notifyItemChanged(viewHolder.adapterPosition)
    }
}
