/*
 * Adapts a network observer to the threads view model. On any error it posts Failure to the view
 * model's navigation events, then also posts ThreadsRefreshing when built with refreshOnError.
 */
package app.telvidor

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class BralaVoNetworkObserver(
    private val owner: BralaVoViewModel,
    private val refreshOnError: Boolean,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<Boolean>(networkLiveData, loadingLiveData, mode) {

    override fun onErrorHook(
        error: Throwable
    ) {
        // postValue hands the value to the main thread later. If both values are posted before
        // delivery, observers may see only ThreadsRefreshing.
        owner.navigationEvents.postValue(BralaVoEvent.Failure)
        if (refreshOnError) {
            owner.navigationEvents.postValue(BralaVoEvent.ThreadsRefreshing)
        }
    }
}
