/*
 * Publishes a loaded destination list to the view model with a null entry placed first, and moves
 * the screen from Loading to DestinationSelection.
 */
package taxi.order

import com.quaderel.app.ui.event.taxi.order.TaxiOrderUIModel

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel

class TaxiDestinationsCallback(
    private val viewModel: TaxiOrderViewModel,
    errorLoadingLiveData: NetworkErrorLiveData,
    loadingStateLiveData: NetworkErrorLiveData,
    networkObserverMode: NetworkObserverMode
) : NetworkObserver<Any>(errorLoadingLiveData, loadingStateLiveData, networkObserverMode) {

    override fun onValue(response: Any) {
        response as List<TaxiDestinationDomainModel>

        // Mapping to the nullable type gives a mutable list that can hold the null entry; for
        // example, [A, B] becomes [null, A, B].
        val result: MutableList<TaxiDestinationDomainModel?> = response.map<TaxiDestinationDomainModel, TaxiDestinationDomainModel?> {
            it
        }.toMutableList()
        // Leading empty entry stands for "no destination selected"
        result.add(index = 0, element = null)

        // The check below replaces only Loading; any other uiModel state stays as it is.
        viewModel.destinations.value = result
        // Loaded, the screen turns from loading to the choice of a destination.
        if (viewModel.uiModel.value == TaxiOrderUIModel.Loading) viewModel.uiModel.value = TaxiOrderUIModel.DestinationSelection
    }
}
