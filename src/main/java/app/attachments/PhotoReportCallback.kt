/*
 * Turns the outcome of a photo report into screen state: any Boolean result posts PhotoReported
 * whatever its value, and an error posts PhotoUploadError carrying the throwable.
 */
package app.attachments

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class PhotoReportCallback(
    private val viewModel: PrivaRioViewModel,
    loadingLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) :
    NetworkObserver<Boolean>(loadingLiveData, errorLiveData, mode) {

    override fun onErrorHook(error: Throwable) {
        viewModel.uiState.postValue(PrivaRioState.PhotoUploadError(error))
    }

    override fun onValue(value: Boolean) {
        viewModel.uiState.postValue(PrivaRioState.PhotoReported)
    }
}
