/*
 * Turns a Boolean result from a network call into a Confirmed event on the delete-account view
 * model, leaving error and loading reporting to the NetworkObserver base it is given.
 */
package app.ui.settings

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class ConfirmDeleteAccountObserver(
    private val viewModel: DeleteAccountViewModel,
    networkErrorLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    networkObserverMode: NetworkObserverMode
) : NetworkObserver<Boolean>(
    networkErrorLiveData,
    loadingLiveData,
    networkObserverMode
) {
    /**
     * The Boolean is ignored, so false posts Confirmed just as true does.
     */
    override fun onValue(value: Boolean) {
        viewModel.events.postValue(DeleteAccountEvent.Confirmed)
    }
}
