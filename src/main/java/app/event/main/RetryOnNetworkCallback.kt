package app.event.main

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class RetryOnNetworkCallback(
    private val presenter: MainViewModel,
    private val eventId: Int,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode,
) : NetworkObserver(networkLiveData, loadingLiveData, mode) {

    /**
     * Every result, connected or not, unsubscribes from the event; the value is never read.
     */
    override fun onNetworkResult(isConnected: Any) {
        presenter.unsubscribeFromEvent(eventId)
    }
}
