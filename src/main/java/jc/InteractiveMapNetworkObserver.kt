/*
 * A NetworkObserver over Any values for the map screen. It passes the loading state, error events
 * and mode unchanged to the base constructor.
 */
package jc

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class InteractiveMapNetworkObserver :
    NetworkObserver<Any> {

    constructor(
        loadingState: NetworkErrorLiveData,
        errorEvents: NetworkErrorLiveData,
        mode: NetworkObserverMode
    ) : super(loadingState, errorEvents, mode)
}
