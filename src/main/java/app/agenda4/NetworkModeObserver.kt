/*
 * Built like the available-network observer but with an observer mode passed to its base. Each
 * onValue call posts NetworkUnavailable to the view model's actions and ignores the boolean it
 * receives.
 */
package app.agenda4

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class NetworkModeObserver(
    private val viewModel: AgendaViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<Boolean>(networkLiveData, loadingLiveData, mode) {
    override fun onValue(value: Boolean) {
        viewModel.actions.value = AgendaEvent.NetworkUnavailable
    }
}
