/*
 * Receives the address found for a map point and, when that string is non-empty, publishes it
 * together with the point's coordinates as the view model's startPoint.
 */
package taxi.order

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.ui.event.taxi.order.TaxiOrderUIModel

class StartPointAddressCallback(
    private val viewModel: TaxiOrderViewModel,
    private val latitude: Double,
    private val longitude: Double,
    errorLoadingLiveData: NetworkErrorLiveData,
    loadingStateLiveData: NetworkErrorLiveData,
    networkObserverMode: NetworkObserverMode
) : NetworkObserver<Any>(errorLoadingLiveData, loadingStateLiveData, networkObserverMode) {

    override fun onValue(response: Any) {
        response as String
        // An empty address leaves startPoint unchanged rather than clearing it.
        if (response.isNotEmpty()) {
            viewModel.startPoint.value = TaxiOrderUIModel.TaxiOrderStartPoint(latitude, longitude, response)
        }
    }
}
