/*
 * Shared by declineInvitation and cancelInvitation in FriendInvitationViewModel: a reply sets
 * invitationState to Canceled, and the live-data holders and the mode go straight to
 * NetworkObserver.
 */
package friend.invitation

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class CancelInvitationCallback(
    private val viewModel: FriendInvitationViewModel,
    errorLoadingLiveData: NetworkErrorLiveData,
    loadingStateLiveData: NetworkErrorLiveData,
    networkObserverMode: NetworkObserverMode
) : NetworkObserver<Any>(errorLoadingLiveData, loadingStateLiveData, networkObserverMode) {

    override fun onValue(response: Any) {
        // A response that is not a Boolean throws ClassCastException here, so Canceled is not set
        // for it.
        response as Boolean
        viewModel.invitationState.value = FriendInvitationState.Canceled
    }
}
