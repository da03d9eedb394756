/*
 * Handles a successful check-in response by casting the value to UserDomainModel and passing
 * CheckInUserSuccess for it to the view model's userCheckResult through j. The two
 * NetworkErrorLiveData arguments are given to the NetworkObserver base.
 */
package app.qrreader

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.domain.user.UserDomainModel

class CheckInUserRelayObserver(
        private val viewModel: TreasureHuntViewModel,
        networkErrorLiveData: NetworkErrorLiveData,
        loadingLiveData: NetworkErrorLiveData
) : NetworkObserver<Any>(networkErrorLiveData, loadingLiveData) {

    override fun onValue(value: Any) {
        // The cast throws ClassCastException on any other type.
        value as UserDomainModel
        value.also {
            viewModel.userCheckResult.j(
                    TreasureHuntState.CheckInUserSuccess(it)
            )
        }
    }
}
