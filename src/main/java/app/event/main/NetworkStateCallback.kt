/*
 * Turns each connectivity value from NetworkObserver into a main view event for one event id.
 */
package app.event.main

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class NetworkStateCallback(
    private val presenter: MainViewModel,
    private val eventId: Int,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode,
) : NetworkObserver<Any>(networkLiveData, loadingLiveData, mode) {

    override fun onValue(isConnected: Any) {
        // The value must be a Boolean; any other type makes this cast throw.
        if (isConnected as Boolean) {
            // On reconnect the event subscription is dropped before ConnectionRestored is
            // published.
            presenter.unsubscribeFromEvent(eventId)
            presenter.mainUIModels.j(MainViewEvent.ConnectionRestored)
        } else {
            presenter.mainUIModels.j(MainViewEvent.ConnectionLost)
        }
    }
}
