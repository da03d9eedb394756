/*
 * Turns the result of an inbox thread lookup into a FriendsEvent on the view model's
 * refreshEvents. It posts ThreadAlreadyExists when the Resource carries a thread and
 * ThreadNotFound otherwise.
 */
package app.friends2

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import inbox.InboxThreadDomainModel
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import resource.Resource

public class ThreadExistsObserver(
  private val viewModel: FriendsViewModel,
  networkErrorLiveData: NetworkErrorLiveData,
  loadingLiveData: NetworkErrorLiveData,
  mode: NetworkObserverMode
) : NetworkObserver<Resource<InboxThreadDomainModel>>(networkErrorLiveData, loadingLiveData, mode) {
  public override fun onValue(response: Resource<InboxThreadDomainModel>) {
    // Only the data is checked, so any Resource whose data is null becomes ThreadNotFound,
    // whatever else it holds.
    val thread = response.data
    if (thread != null) {
      viewModel.refreshEvents.postValue(FriendsEvent.ThreadAlreadyExists(thread))
    } else {
      viewModel.refreshEvents.postValue(FriendsEvent.ThreadNotFound)
    }
  }
}
