/*
 * Handles a successful check-out response by casting the value to UserDomainModel, wrapping it in
 * CheckOutUserSuccess and passing it to userCheckResult through j. The error and loading channels
 * are handed to the NetworkObserver base.
 */
package app.qrreader

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.domain.user.UserDomainModel

class CheckOutUserObserver(
    private val viewModel: TreasureHuntViewModel,
    networkErrorLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData
) : NetworkObserver<Any>(networkErrorLiveData, loadingLiveData) {

    override fun onValue(value: Any) {
        // A value of any other type throws ClassCastException here.
        value as UserDomainModel
        value.also {
            viewModel.userCheckResult.j(
                TreasureHuntState.CheckOutUserSuccess(it)
            )
        }
    }
}
