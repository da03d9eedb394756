/*
 * Loads pages of friends, or search results, through GetPaginatedUsersUseCase. Outcomes are
 * reported as FriendsEvent values on two SingleEventLiveData streams, and request state goes
 * through NetworkErrorLiveData. loadFriends chooses an observer by whether a query is given, and
 * that observer routes the outcome by the isRefresh flag. Refresh outcomes are posted on
 * loadMoreEvents, while load-more outcomes and the thread check are posted on refreshEvents. Every
 * observer is added to one CompositeDisposable, which is disposed in onCleared.
 */
package app.friends2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import inbox.CreateInboxThreadUseCase
import io.reactivex.disposables.CompositeDisposable
import app.ui.events.SingleEventLiveData
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import androidx.paging.PagedList as PagedState
import app.domain.usecase.PersonListItem
import app.dispatch.PrivaRioRepository
import app.friends4.GetPaginatedUsersDomainBody
import app.friends4.GetPaginatedUsersUseCase
import app.paging.PagedUsersDomainModel

public class FriendsViewModel(
  private val getMyFriendsUseCase: GetPaginatedUsersUseCase,
  private val getInboxThreadIfExistsUseCase: CreateInboxThreadUseCase,
  friendsLiveDataProvider: PrivaRioRepository
) : ViewModel() {

  private val disposables: CompositeDisposable = CompositeDisposable()

  // The names the new conversation screen reads them by.
  public val compositeDisposable: CompositeDisposable get() = disposables
  public val searchThreadUseCase: CreateInboxThreadUseCase get() = getInboxThreadIfExistsUseCase

  public val refreshEvents: SingleEventLiveData<FriendsEvent> = SingleEventLiveData<FriendsEvent>()

  public val loadMoreEvents: SingleEventLiveData<FriendsEvent> = SingleEventLiveData<FriendsEvent>()

  public val refreshRequest: NetworkErrorLiveData = NetworkErrorLiveData()

  public val loadMoreRequest: NetworkErrorLiveData = NetworkErrorLiveData()

  public val searchRequest: NetworkErrorLiveData = NetworkErrorLiveData()

  /**
   * Read once at construction from the repository's paged list; loadFriends does not set this
   * LiveData.
   */
  public val friendsLiveData: LiveData<PagedState<PersonListItem>> = friendsLiveDataProvider.observePagedList()

  /**
   * Called from the nested observers, which can reach this private member. Example: hasMoreItems
   * false with last user id "u7" gives RefreshSuccess(MoreFriendsLoaded(true, "u7")); an empty
   * page gives a null lastFriendId.
   */
  private fun postRefreshSuccess(pagedUsers: PagedUsersDomainModel) {
    loadMoreEvents.postValue(FriendsEvent.RefreshSuccess(FriendsEvent.MoreFriendsLoaded(!pagedUsers.hasMoreItems,
        pagedUsers.users.lastOrNull()?.id)))
  }

  public fun loadFriends(query: String?, isRefresh: Boolean) {
    // Each request asks for at most 40 users.
    val body = GetPaginatedUsersDomainBody(limit = 40,
        lastFriendId = query)
    val observer: NetworkObserver<PagedUsersDomainModel>
    // Plain listing reports through loadMoreRequest, a search through searchRequest
    if (query == null) {
      // refreshRequest is passed as the observer's networkErrorLiveData, and the request-specific
      // LiveData as its loadingLiveData.
      observer = FriendsListObserver(isRefresh,
          this,
          refreshRequest,
          loadMoreRequest,
          NetworkObserverMode.WITHOUT_OFFLINE)
    } else {
      observer = FriendsSearchObserver(isRefresh,
          this,
          refreshRequest,
          searchRequest,
          NetworkObserverMode.WITHOUT_OFFLINE)
    }
    // subscribeWith returns the same observer, so the instance that receives results is also the
    // one added for disposal.
    getMyFriendsUseCase.getPaginatedUsers(body).subscribeWith(observer)
    // If the ViewModel has already been cleared, the disposed CompositeDisposable cancels this
    // observer immediately.
    disposables.add(observer)
  }

  protected override fun onCleared() {
    disposables.dispose()
  }

  /**
   * isRefresh is fixed when the observer is built, so one observer reports a single request as
   * either a refresh or a load-more.
   */
  private class FriendsListObserver(
    private val isRefresh: Boolean,
    private val viewModel: FriendsViewModel,
    networkErrorLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
  ) : NetworkObserver<PagedUsersDomainModel>(networkErrorLiveData, loadingLiveData, mode) {
    public override fun onValue(response: PagedUsersDomainModel) {
      if (isRefresh) {
        viewModel.postRefreshSuccess(response)
      } else {
        handleMoreFriends(viewModel, response)
      }
    }

    /**
     * The error itself is not inspected; only isRefresh decides whether RefreshFailed or
     * MoreFriendsFailed is posted.
     */
    public override fun onErrorHook(error: Throwable) {
      if (isRefresh) {
        viewModel.loadMoreEvents.postValue(FriendsEvent.RefreshFailed)
      } else {
        viewModel.refreshEvents.postValue(FriendsEvent.MoreFriendsFailed)
      }
    }
  }

  /**
   * Same routing as FriendsListObserver. The only difference is the LiveData that loadFriends
   * passes in as its loading state.
   */
  private class FriendsSearchObserver(
    private val isRefresh: Boolean,
    private val viewModel: FriendsViewModel,
    networkErrorLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
  ) : NetworkObserver<PagedUsersDomainModel>(networkErrorLiveData, loadingLiveData, mode) {
    public override fun onValue(response: PagedUsersDomainModel) {
      if (isRefresh) {
        viewModel.postRefreshSuccess(response)
      } else {
        handleMoreFriends(viewModel, response)
      }
    }

    public override fun onErrorHook(error: Throwable) {
      if (isRefresh) {
        viewModel.loadMoreEvents.postValue(FriendsEvent.RefreshFailed)
      } else {
        viewModel.refreshEvents.postValue(FriendsEvent.MoreFriendsFailed)
      }
    }
  }

  public companion object {
    /**
     * Publicly reachable through the companion, and both observer types use it for load-more
     * results.
     */
    public fun handleMoreFriends(viewModel: FriendsViewModel, friendsDomainModel: PagedUsersDomainModel) {
      viewModel.refreshEvents.postValue(FriendsEvent.MoreFriendsLoaded(!friendsDomainModel.hasMoreItems,
          friendsDomainModel.users.lastOrNull()?.id))
    }
  }
}
