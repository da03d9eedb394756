/*
 * Turns any Boolean result from NetworkObserver, built on two NetworkErrorLiveData, into
 * ChangePasswordUIModel.Success passed to j on the view model's events, for true and false alike.
 */
package changepassword

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import password.ChangePasswordUIModel

class ChangePasswordObserver(
    private val viewModel: ChangePasswordViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData
) : NetworkObserver<Boolean>(networkLiveData, loadingLiveData) {

    override fun onValue(value: Boolean) {
        viewModel.events.j(ChangePasswordUIModel.Success)
    }

}
