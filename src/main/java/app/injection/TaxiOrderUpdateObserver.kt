/*
 * Network observer that merges one updated taxi order into TaxiViewModel.taxiOrders. It replaces
 * the entry whose id matches the order this observer was created for.
 */
package app.injection

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import taxiorder.TaxiOrder

internal class TaxiOrderUpdateObserver(
    val viewModel: TaxiViewModel,
    private val taxiOrder: TaxiOrder,
    networkLiveData: NetworkErrorLiveData,
    observeScheduler: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<Any>(
    networkLiveData,
    observeScheduler,
    mode
) {
    override fun onValue(response: Any) {
        val updatedOrder = response as TaxiOrder
        // The current list is copied so that the LiveData receives a new list instance. Assigning
        // value must happen on the main thread.
        val taxiOrders = viewModel.taxiOrders.value!!.toMutableList()
        val taxiOrderIndexToUpdate = taxiOrders.indexOfFirst { it.id == this.taxiOrder.id }
        // The list keeps its position and length; only the matching slot is swapped for the
        // response.
        taxiOrders[taxiOrderIndexToUpdate] = updatedOrder
        viewModel.taxiOrders.value = taxiOrders
    }

    override fun onErrorHook(error: Throwable) {
        // errors are deliberately ignored
    }
}
