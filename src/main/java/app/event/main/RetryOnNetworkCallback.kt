/*
 * On every network value, connected or not, unsubscribes the view model from one event; unlike
 * NetworkStateCallback it reads no value and publishes no view event.
 */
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
) : NetworkObserver<Any>(networkLiveData, loadingLiveData, mode) {

    override fun onValue(isConnected: Any) {
        presenter.unsubscribeFromEvent(eventId)
    }
}
