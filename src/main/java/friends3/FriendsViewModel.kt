/*
 * Loads friends page by page and refreshes them, turning each response into a FriendsState.
 * loadFriends asks for 40 users after a cursor and reports to moreFriendsState, while
 * onSwipeRefresh reports to refreshState. Both add their observer to compositeDisposable, which
 * onCleared disposes. friendsLiveData is taken once from the repository at construction.
 */
package friends3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dispatch.PrivaRioRepository
import app.domain.usecase.PersonListItem
import app.friends4.FriendsRestUseCase
import app.friends4.GetMyFriendsUseCase
import app.friends4.GetPaginatedUsersDomainBody
import app.friends4.GetPaginatedUsersUseCase
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.paging.PagedUsersDomainModel
import androidx.paging.PagedList as Resource
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.disposables.CompositeDisposable

class FriendsViewModel(
    val getPeopleYouMayKnowUseCase: FriendsRestUseCase,
    private val _getMyFriendsUseCase: GetPaginatedUsersUseCase,
    private val _updateMyFriendsUseCase: GetMyFriendsUseCase,
    friendsLiveDataProvider: PrivaRioRepository
) : ViewModel() {

    val compositeDisposable = CompositeDisposable()
    val moreFriendsState = MutableLiveData<FriendsState>()
    val refreshState = MutableLiveData<FriendsState>()
    val friendsLiveData: LiveData<Resource<PersonListItem>> = friendsLiveDataProvider.observePagedList()
    /**
     * onlineSource is shared by every observer. fragmentEvents serves only the first page, and
     * withoutOfflineSource serves later pages and refreshes.
     */
    val onlineSource = NetworkErrorLiveData()
    val fragmentEvents = NetworkErrorLiveData()
    val withoutOfflineSource = NetworkErrorLiveData()

    private fun handleFriendsResponse(response: PagedUsersDomainModel) {
        // Example: a page whose users end with id "u9" and whose hasMoreItems is true gives
        // MoreFriendsLoaded(false, "u9"). An empty page gives a null id.
        val lastFriendId = response.users.lastOrNull()?.id
        // Inverted: hasMoreItems == false becomes hasLoadedAllItems == true. Posted, so it comes after
        // the load's HideLoading (posted before onValue), and the page sets the loading row last.
        moreFriendsState.postValue(FriendsState.MoreFriendsLoaded(
            !response.hasMoreItems,
            lastFriendId
        ))
    }

    val currentUserLiveData = MutableLiveData<LiveData<Resource<UserDomainModel>>>()

    fun loadFriends(lastFriendId: String?) {
        // The request body carries the page size of 40 and the cursor.
        val useCaseObservable = _getMyFriendsUseCase
            .getPaginatedUsers(GetPaginatedUsersDomainBody(40, lastFriendId))

        // Without a cursor this is the first page; later pages use a separate source.
        fun buildFriendsObserver(): NetworkObserver<PagedUsersDomainModel> {
            // A null cursor picks mode ALL with fragmentEvents. Any other cursor picks
            // WITHOUT_OFFLINE with withoutOfflineSource.
            return if (lastFriendId == null) {
                object : NetworkObserver<PagedUsersDomainModel>(
                    onlineSource,
                    fragmentEvents,
                    NetworkObserverMode.ALL
                ) {
                    /**
                     * Errors use setValue, while successes go through postValue in
                     * handleFriendsResponse.
                     */
                    public override fun onErrorHook(error: Throwable) {
                        moreFriendsState.value = FriendsState.LoadError
                    }

                    public override fun onValue(value: PagedUsersDomainModel) {
                        handleFriendsResponse(value)
                    }
                }
            } else{
                object : NetworkObserver<PagedUsersDomainModel>(
                    onlineSource,
                    withoutOfflineSource,
                    NetworkObserverMode.WITHOUT_OFFLINE
                ) {
                    public override fun onErrorHook(error: Throwable) {
                        moreFriendsState.value = FriendsState.LoadError
                    }

                    public override fun onValue(value: PagedUsersDomainModel) {
                        handleFriendsResponse(value)
                    }
                }

            }
        }
        val friendsObserver: NetworkObserver<PagedUsersDomainModel> = buildFriendsObserver()

        // The observer is subscribed and then added, so onCleared also reaches a request that is
        // still in flight.
        useCaseObservable.subscribe(friendsObserver)
        compositeDisposable.add(friendsObserver)
    }

    /** A pull to refresh: the friends changed since the last update join the stored ones. */
    fun onSwipeRefresh() {
        // Calls getMyFriends, which takes no cursor, in WITHOUT_OFFLINE mode.
        val observer = object : NetworkObserver<PagedUsersDomainModel>(onlineSource, withoutOfflineSource, NetworkObserverMode.WITHOUT_OFFLINE) {
            public override fun onErrorHook(error: Throwable) {
                refreshState.value = FriendsState.Refreshing
            }

            public override fun onValue(value: PagedUsersDomainModel) {
                // The page summary is built as in handleFriendsResponse, but it is wrapped in
                // RefreshSuccess and posted to refreshState.
                refreshState.postValue(FriendsState.RefreshSuccess(FriendsState.MoreFriendsLoaded(!value.hasMoreItems, value.users.lastOrNull()?.id)))
            }
        }
        _updateMyFriendsUseCase.getMyFriends().subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun onCleared() {
        // dispose, unlike clear, also disposes any observer added afterwards.
        compositeDisposable.dispose()
    }
}
