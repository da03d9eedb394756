/*
 * Each call to onValue posts NetworkAvailable to the agenda view model's one-shot actions,
 * whatever boolean it receives, using LiveData's main-thread setter.
 */
package app.agenda4

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class NetworkAvailableObserver(
    private val viewModel: AgendaViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData
) : NetworkObserver<Boolean>(networkLiveData, loadingLiveData) {
    override fun onValue(value: Boolean) {
        viewModel.actions.value = AgendaEvent.NetworkAvailable
    }
}
