/*
 * Shows the user's friends as a paged list with infinite scroll, pull to refresh, a "people you
 * may know" strip and a search entry. The view model is built lazily on its first read in
 * onActivityCreated, and its streams are observed at that moment. Loaded pages come back through
 * updateMyFriendsFragmentState, which stores the next page token and the loading flags that the
 * Paginate callbacks read. Tapping a person, or a friend returned by search with RESULT_OK, opens
 * that user's profile.
 */
package com.quaderel.app.ui.global.friends.myfriends

import app.attendees2.AttendeesAdapter as FriendsAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import app.ui.header.VisibilityAwareFragment
import observer.BookingNavigationObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setupSearchListener
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import com.paginate.Paginate
import views.hide
import views.show
import injection.FragmentInjector
import kotlinx.android.synthetic.main.fragment_my_friends.*
import livedata.observe
import loading.LoadingItemCreator
import app.loading.ViewLoadingIndicator as FragmentEventObserver
import app.loading.ToggleLoadingIndicator
import app.cyrania.PeopleDataSourceFactory
import app.viewmodel.MapViewModelFactory
import app.domain.usecase.PersonListItem
import friends3.FriendsViewModel as MyFriendsViewModel
import javax.inject.Inject
import friends3.FriendsState as MyFriendsUIModel

class MyFriendsFragment :
    VisibilityAwareFragment(),
    Paginate.Callbacks {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Lazy, so viewModelFactory is already injected by onAttach when the model is built. Each
     * stream is observed once, at the moment the model is first read.
     */
    private val _myFriendsViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[MyFriendsViewModel::class.java].also { viewModel ->
            observe(viewModel.currentUserLiveData, ::setupPeopleYouMayKnow)
            observe(viewModel.moreFriendsState, ::updateMyFriendsFragmentState)
            observe(viewModel.refreshState, ::updateMyFriendsFragmentState)
            observe(viewModel.onlineSource, ::updateNetworkState)
            observe(viewModel.friendsLiveData, ::submitMyFriends)
        }
    }

    /**
     * Rebuilt every time onActivityCreated runs. The previous helper is unbound first, so only one
     * stays attached to the list.
     */
    private var loadMoreHelper: Paginate? = null
    /**
     * Guards against a second loadFriends call while one is pending. It is cleared by
     * applyPageState, LoadError and Refreshing.
     */
    private var isLoadingFriends = false
    /**
     * Holds the page's hasLoadedAllItems and is returned unchanged from hasLoadedAllItems. It
     * starts true.
     */
    private var hasMore = true
    /**
     * Cursor passed to loadFriends, where null asks for the first page. It is set from the last
     * friend id of each applied page and is kept while the view is recreated.
     */
    var pageToken: String? = null

    private lateinit var _friendsRecyclerAdapter: FriendsAdapter

    private val _onUserClickListener: (IPerson) -> Unit = { user: IPerson ->
        navigate(
            MyFriendsFragmentDirections.actionGlobalUserProfileFragment(
                user.id
            )
        )
    }

    override fun onAttach(context: Context) {
        // Injection runs before super so that viewModelFactory is set before anything can touch
        // the lazy view model.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_friends, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sends the view model's fragmentEvents to this fragment's loading indicator.
        BookingNavigationObserver(this, FragmentEventObserver(this), _myFriendsViewModel.fragmentEvents)
        people_you_may_know_layout.bind(
            resources.getString(R.string.friends_people_you_may_know),
            _onUserClickListener
        )

        friends_recycler_view.apply {
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            // Both !! operators throw if the fragment has no context or the drawable cannot be
            // loaded.
            divider.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.item_space_divider_1dp)!!)
            addItemDecoration(divider)

            _friendsRecyclerAdapter = FriendsAdapter(_onUserClickListener)
            adapter = _friendsRecyclerAdapter
        }

        setupSearchListener(SearchConfig.FriendsSearchConfig.instance)

        friends_swipe_container.setOnRefreshListener {
            _myFriendsViewModel.onSwipeRefresh()
        }

        //fetch initial set of data.
        if (pageToken == null && !isLoadingFriends) {
            // Skipped when a token already exists, so a recreated view keeps its pages instead of
            // starting from the first one.
            isLoadingFriends = true
            _myFriendsViewModel.loadFriends(pageToken)
        }

        loadMoreHelper?.unbind()
        val paginate = Paginate.with(friends_recycler_view, this)
            .setLoadingListItemCreator(LoadingItemCreator())
            .build()
        loadMoreHelper = paginate
        // Lets withoutOfflineSource switch the loading row of this particular helper.
        BookingNavigationObserver(this, ToggleLoadingIndicator(paginate), _myFriendsViewModel.withoutOfflineSource)
    }

    /**
     * Paginate calls this near the end of the list. It asks for the page after pageToken unless a
     * load is still pending.
     */
    override fun onLoadMore() {
        if (!isLoadingFriends) {
            isLoadingFriends = true
            _myFriendsViewModel.loadFriends(pageToken)
        }
    }

    override fun isLoading(): Boolean = isLoadingFriends

    /**
     * Paginate reads this to decide whether to call onLoadMore. It returns hasMore unchanged.
     */
    override fun hasLoadedAllItems(): Boolean = hasMore

    /**
     * Reuses the existing suggestions list if there is one, otherwise builds a new paged source.
     * It then calls loadFriends every time, regardless of isLoadingFriends.
     */
    override fun onBecomeVisible() {
        if (_myFriendsViewModel.currentUserLiveData.value != null) {
            setupPeopleYouMayKnow(_myFriendsViewModel.currentUserLiveData.value!!)
        } else {
            // When a suggestions request fails, this sets Idle, which hides the strip through
            // updateMyFriendsFragmentState. It also posts the error as WITHOUT_OFFLINE, and the
            // error reaches handleEvent through updateNetworkState.
            val onRequestOperator: (Throwable) -> Unit = { throwable: Throwable ->
                _myFriendsViewModel.moreFriendsState.value = MyFriendsUIModel.Idle
                _myFriendsViewModel.onlineSource.postError(
                    throwable,
                    NetworkObserverMode.WITHOUT_OFFLINE
                )
            }
            // With PAGE_SIZE 25, the first load asks for 25 items, later pages hold 25 items, and
            // the next page is fetched once the user is within 25 items of the end.
            val config = PagedList.Config.Builder()
                .setPageSize(MyFriendsFragmentConfig.PAGE_SIZE)
                .setPrefetchDistance(MyFriendsFragmentConfig.PAGE_SIZE)
                .setEnablePlaceholders(true)
                .setInitialLoadSizeHint(MyFriendsFragmentConfig.PAGE_SIZE)
                .build()
            with(_myFriendsViewModel) {
                val result =
                    LivePagedListBuilder<String, UserDomainModel>(
                        PeopleDataSourceFactory(
                            getPeopleYouMayKnowUseCase,
                            compositeDisposable,
                            onRequestOperator
                        ),
                        config
                    ).build()
                // Setting this value fires the currentUserLiveData observer, which binds the new
                // list through setupPeopleYouMayKnow.
                currentUserLiveData.value = result
            }
        }
        _myFriendsViewModel.loadFriends(pageToken)
    }

    override fun onBecomeInvisible() {}

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleEvent(networkUIModel)
    }

    /**
     * A null or empty list shows the placeholder instead of the recycler.
     */
    private fun submitMyFriends(friends: PagedList<PersonListItem>?) {
        _friendsRecyclerAdapter.submitList(friends)

        if (friends.isNullOrEmpty()) {
            friends_placeholder_container.show()
            friends_recycler_view.hide()
        } else {
            friends_placeholder_container.hide()
            friends_recycler_view.show()
        }
    }

    /**
     * Throws if pagedList is null. The strip's observers are removed first, so repeated calls from
     * the observer, from onBecomeVisible and from PaginatedPeopleYouMayKnowListLoaded leave a
     * single observer.
     */
    private fun setupPeopleYouMayKnow(pagedList: LiveData<PagedList<UserDomainModel>>?) {
        people_you_may_know_layout.show()

        pagedList!!.removeObservers(this)
        pagedList.observe(this, Observer(people_you_may_know_layout::submitList))
    }

    /**
     * Shared by MoreFriendsLoaded and RefreshSuccess. It records where paging stands and ends the
     * load.
     */
    private fun applyPageState(pageState: MyFriendsUIModel.MoreFriendsLoaded) {
        hasMore = pageState.hasLoadedAllItems
        // The loading row follows the page: the load's end (HideLoading) hides it, and the list's
        // rows, which otherwise were the last to set it, may come before it or not change at all.
        loadMoreHelper?.setHasMoreDataToLoad(!hasMore)
        // The next onLoadMore asks for the page that follows this friend id.
        pageToken = pageState.lastFriendId
        isLoadingFriends = false
        friends_swipe_container.isRefreshing = false
    }

    private fun updateMyFriendsFragmentState(friendsState: MyFriendsUIModel) {
        // Routes both moreFriendsState and refreshState, which all go through this one handler.
        when (friendsState) {
            is MyFriendsUIModel.PaginatedPeopleYouMayKnowListLoaded ->
                _myFriendsViewModel.currentUserLiveData.value?.let(::setupPeopleYouMayKnow)
            is MyFriendsUIModel.MoreFriendsLoaded -> applyPageState(friendsState)
            is MyFriendsUIModel.LoadError -> {
                isLoadingFriends = false
                // Setting hasMore to false makes hasLoadedAllItems return false. Paginate may then
                // call onLoadMore again, which retries with the unchanged pageToken.
                hasMore = false
                friends_swipe_container.isRefreshing = false
            }
            is MyFriendsUIModel.Idle -> {
                // Idle is also what onRequestOperator sets when a suggestions request fails, so a
                // failure hides the strip.
                people_you_may_know_layout.hide()
            }
            is MyFriendsUIModel.RefreshSuccess -> {
                applyPageState(friendsState.uiModel)
                friends_swipe_container.isRefreshing = false
                showSnackbar(
                    resources.getString(R.string.connection_refreshed_successfully),
                    R.color.snackbar_green_background_color
                )
            }
            is MyFriendsUIModel.Refreshing -> {
                // Only the spinner and the loading flag are reset here. pageToken and hasMore keep
                // their values.
                isLoadingFriends = false
                friends_swipe_container.isRefreshing = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 423 is the request code of the friends search screen
        if (requestCode == 423
            && resultCode == Activity.RESULT_OK
        ) {
            // Throws if data is null or the extra is missing or not an IPerson.
            val user = data!!.getSerializableExtra("SEARCH_RESULT_FRIEND") as IPerson
            navigate(
                MyFriendsFragmentDirections.actionGlobalUserProfileFragment(
                    user.id
                )
            )
        }
    }

    companion object {
        private object MyFriendsFragmentConfig {
            /**
             * Used for the page size, prefetch distance and initial load of the suggestions list.
             */
            const val PAGE_SIZE = 25
        }
    }
}
