/*
 * Puts each Boolean result of the network call into the view model's whiteListStatus. It passes
 * the loading and error NetworkErrorLiveData on to the base class.
 */
package app.whitelist

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class WhiteListStatusObserver(
    private val viewModel: WhiteListViewModel,
    loadingLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData
) : NetworkObserver<Boolean>(loadingLiveData, errorLiveData) {

    override fun onValue(parameter: Boolean) {
        viewModel.whiteListStatus.value = parameter
    }
}
