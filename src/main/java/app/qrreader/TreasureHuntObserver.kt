/*
 * Turns the outcome of a treasure-hunt QR validation into treasureHuntState updates. Any
 * successful TreasureHuntTreasureDomainModel becomes Found. A RequestException becomes
 * TreasureHuntQrCodeError carrying the first REST error message, and a NotFoundException becomes
 * NotFound. Every other error is passed to the view model's errorHandler through postAllErrors.
 */
package app.qrreader

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel

class TreasureHuntObserver(
        private val viewModel: TreasureHuntViewModel,
        networkErrorLiveData: NetworkErrorLiveData,
        loadingLiveData: NetworkErrorLiveData,
        mode: NetworkObserverMode
) : NetworkObserver<Any>(networkErrorLiveData, loadingLiveData, mode) {

    override fun onValue(value: Any) {
        // The cast only checks the type; none of the model's fields is read, so every treasure
        // leads to the same Found state.
        value as TreasureHuntTreasureDomainModel

        viewModel.treasureHuntState.j(TreasureHuntState.Found)
    }

    override fun onErrorHook(error: Throwable) {
        if (error is RestApiException.RequestException) {
            // firstOrNull keeps an empty restErrors list from throwing, and the message is then
            // null.
            viewModel.treasureHuntState.j(TreasureHuntState.TreasureHuntQrCodeError(
                    error.restErrors.firstOrNull()?.message
            ))
        } else if (error is RestApiException.NotFoundException) {
            viewModel.treasureHuntState.j(TreasureHuntState.NotFound)
        } else {
            NetworkErrorLiveData.postAllErrors(viewModel.errorHandler, error)
        }
    }
}
