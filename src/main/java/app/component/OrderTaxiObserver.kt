/*
 * Turns a successful taxi order response into the Completed order state on the view model, while
 * the NetworkObserver base receives the status and loading LiveData.
 */
package app.component

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import taxiorder.TaxiOrder

class OrderTaxiObserver(
    private val viewModel: OrderTaxiViewModel,
    networkRequestStatusLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    networkStatusMode: NetworkObserverMode
) : NetworkObserver<TaxiOrder>(networkRequestStatusLiveData, loadingLiveData, networkStatusMode) {

    /**
     * The response content is ignored; only its arrival matters.
     */
    override fun onValue(response: TaxiOrder) {
        viewModel.orderState.setValue(OrderTaxiState.Completed)
    }

}
