package password

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class PasswordObserver(
    private val viewModel: PasswordViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData
) : NetworkObserver<Boolean>(networkLiveData, loadingLiveData) {

    /**
     * The Boolean is ignored; any delivered value posts Success to the view model's events.
     */
    override fun onValue(value: Boolean) {
        viewModel.events.post(ChangePasswordUIModel.HostCallbacks.Success)
    }

}
