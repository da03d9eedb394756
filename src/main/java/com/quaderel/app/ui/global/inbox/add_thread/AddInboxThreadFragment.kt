/*
 * Lets the user pick a friend from a paged list and opens an inbox thread with that friend.
 * Results from FriendsViewModel's refresh and load-more streams all go through
 * updateAddInboxThreadFragmentState. That method keeps the loading, hasMore and nextCursor flags
 * in step with the paginator built in onActivityCreated. A tap on a friend runs a thread search,
 * and the result navigates either to the existing thread or to a new one for the chosen recipient.
 * onAttach must inject viewModelFactory before either lazy view model is read.
 */
package com.quaderel.app.ui.global.inbox.add_thread

import analytics.logViewTag
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import app.map.listener.CollectionsUtil
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R
import app.attendees2.AttendeesAdapter as FriendsRecyclerAdapter
import app.domain.usecase.PersonListItem
import app.friends2.FriendsViewModel
import app.friends2.ThreadExistsObserver
import app.friends2.ActionAddInboxThreadFragmentToInboxThreadFragment as ActionAddInboxThreadToInboxThread
import injection.FragmentInjector
import kotlinx.android.synthetic.main.fragment_add_inbox_thread.*
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.loading.ToggleLoadingIndicator
import app.event.main.MainViewModel
import observer.BookingNavigationObserver
import app.util.CommonUtils
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show
import app.friends2.FriendsEvent as AddInboxThreadUIModel

class AddInboxThreadFragment : Fragment(), jo.a_2.a_3 {

    private lateinit var friendsRecyclerAdapter: FriendsRecyclerAdapter
    private var paginator: ko.e_2? = null
    /**
     * Set before each friends request and cleared by every loaded, failed or refresh result, so l0
     * never starts a second request while one is pending.
     */
    private var loading: Boolean = false
    private var hasMore: Boolean = true
    /**
     * Cursor for the next page, taken from lastFriendId of the latest load or refresh. Null until
     * the first result arrives.
     */
    private var nextCursor: String? = null
    /**
     * Written on each tap before the thread search starts, because the ThreadNotFound branch reads
     * it to build the new thread's title and recipient id.
     */
    private lateinit var chosenRecipient: IPerson

    override fun m(): Boolean = loading
    override fun G(): Boolean = hasMore

    private fun updateAddInboxThreadFragmentState(state: AddInboxThreadUIModel) {
        if (state is AddInboxThreadUIModel.MoreFriendsLoaded) {
            hasMore = state.hasLoadedAllItems
            // The loading row follows the page (posted after the load's HideLoading, which hides it).
            paginator?.a(!hasMore)
            nextCursor = state.lastFriendId
            loading = false
        } else if (state is AddInboxThreadUIModel.ThreadAlreadyExists) {
            val thread = state.thread
            // Title fallback order is the thread's own name, then the user's first and last name,
            // then the deleted-user string. For example, name null and user Ann Lee gives "Ann
            // Lee".
            val threadName = thread.name ?: thread.user?.let { "${it.firstName} ${it.lastName}" } ?: getString(R.string.inbox_deleted_user)
            navigate(
                ActionAddInboxThreadToInboxThread(thread.id, threadName, null)
            )
        } else if (state is AddInboxThreadUIModel.ThreadNotFound) {
            // No thread exists yet, so -1 is passed as the thread id together with the chosen
            // recipient's id.
            navigate(
                ActionAddInboxThreadToInboxThread(-1,"${chosenRecipient.firstName} ${chosenRecipient.lastName}", chosenRecipient.id)
            )
        } else if (state is AddInboxThreadUIModel.MoreFriendsFailed) {
            loading = false
            hasMore = false
            paginator?.a(false)
        } else if (state is AddInboxThreadUIModel.RefreshSuccess) {
            // A refresh replaces the cursor and flags from its own model and stops the swipe
            // spinner in both the success and failure cases.
            val uiModel = state.uiModel
            hasMore = uiModel.hasLoadedAllItems
            nextCursor = uiModel.lastFriendId
            loading = false
            add_thread_swipe_container.isRefreshing = false
            showSnackbar(resources.getString(R.string.connection_refreshed_successfully), R.color.snackbar_green_background_color)
        } else if (state is AddInboxThreadUIModel.RefreshFailed) {
            loading = false
            hasMore = false
            paginator?.a(false)
            add_thread_swipe_container.isRefreshing = false
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Runs the thread search for the tapped person alone. The observer is added to the view
     * model's compositeDisposable, so its lifetime is tied to that container and not to this
     * click.
     */
    private val onUserClickListener: (IPerson) -> Unit = { person ->
        chosenRecipient = person
        val viewModel = addInboxThreadViewModel
        val recipientIds = CollectionsUtil.toList(person.id)
        val disposables = viewModel.compositeDisposable
        val threadSearch = viewModel.searchThreadUseCase.execute(recipientIds)
        val observer = ThreadExistsObserver(viewModel, viewModel.refreshRequest, viewModel.loadMoreRequest, NetworkObserverMode.ALL)
        threadSearch.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * The observers are registered once, on first access, because the delegate is lazy. Every
     * refresh and load-more event goes through the same state handler.
     */
    private val addInboxThreadViewModel : FriendsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(FriendsViewModel::class.java).apply {
            observe(refreshEvents, ::updateAddInboxThreadFragmentState)
            observe(loadMoreEvents, ::updateAddInboxThreadFragmentState)
            observe(refreshRequest, ::updateNetworkState)
            observe(friendsLiveData, ::submitMyFriends)
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleNetworkState(networkUIModel)
    }

    private fun submitMyFriends(pagedList: PagedList<PersonListItem>?) {
        friendsRecyclerAdapter.submitList(pagedList)
        // A null list is treated like an empty one and shows the empty container instead of the
        // list.
        if (pagedList == null || pagedList.isEmpty()) {
            add_thread_empty_container.show()
            add_thread_recycler_view.hide()
        } else {
            add_thread_empty_container.hide()
            add_thread_recycler_view.show()
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before any lazy view model is read, because
        // both delegates use viewModelFactory.
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.InboxChooseFriendViewTag, null, null).reportScreenOnTime(this)
        ViewTag.InboxChooseFriendViewTag.logViewTag()
        super.onAttach(context)
    }

    lateinit var viewModelFactory : MapViewModelFactory

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This is the first access to addInboxThreadViewModel, so the LiveData observers are
        // registered here.
        BookingNavigationObserver(this, AnimatedLoadingOverlay(this), addInboxThreadViewModel.loadMoreRequest)

        // The adapter is set before the pagination checks below, so the adapter check passes.
        friendsRecyclerAdapter = FriendsRecyclerAdapter(onUserClickListener)
        with(add_thread_recycler_view) {
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(
                    ContextCompat.getDrawable(context, R.drawable.item_space_divider_1dp)!!
                )
            })
            adapter = friendsRecyclerAdapter
        }
        add_thread_swipe_container.setOnRefreshListener {
            // Reloads from a null cursor, the same cursor the first page request uses, with the
            // refresh flag set.
            addInboxThreadViewModel.loadFriends(null, true)
        }

        paginator?.d()
        val recyclerView = add_thread_recycler_view
        val loadingListItemCreator = CommonUtils
        // Pagination needs both an adapter and a layout manager on the list
        if (recyclerView.adapter == null) {
            throw IllegalStateException("Adapter needs to be set!")
        }
        // No layout manager is assigned in this method, so this check throws unless the view
        // already has one.
        if (recyclerView.layoutManager == null) {
            throw IllegalStateException("LayoutManager needs to be set on the RecyclerView")
        }
        val newPaginator = ko.e_2(
            recyclerView,
            this,
            true, loadingListItemCreator,
            ko.a_2(recyclerView.layoutManager)
        )
        paginator = newPaginator

        BookingNavigationObserver(this, ToggleLoadingIndicator(newPaginator), addInboxThreadViewModel.searchRequest)

        // Starts the first page request only while no cursor is stored and no load is pending.
        if (nextCursor == null && !loading) {
            loading = true
            addInboxThreadViewModel.loadFriends(nextCursor, false)
        }

        // Reading the lazy property here forces MainViewModel to be created and its
        // connectionStatus observer to be registered.
        mainViewModel
    }

    private val mainViewModel: MainViewModel by lazy {
        // The view model is scoped to the activity, so connection status is shared with the
        // activity and not held per fragment.
        ViewModelProviders.of(activity!!, viewModelFactory).get(MainViewModel::class.java).apply {
            observe(connectionStatus, ::onConnectionStatusChange)
        }
    }

    private fun onConnectionStatusChange(connectionAvailable: Boolean?) {
        // A null status is ignored, and the offline snackbar keeps whatever state it had.
        connectionAvailable?.let {
            if (connectionAvailable) {
                dismissPermanentOfflineSnackbar()
            } else {
                showPermanentOfflineSnackbar()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_inbox_thread, container, false)
    }

    /**
     * Loads the page after nextCursor. The loading guard drops repeated calls until a result
     * clears the flag.
     */
    override fun l0() {
        if(!loading) {
            loading = true
            addInboxThreadViewModel.loadFriends(nextCursor, false)
        }
    }
}
