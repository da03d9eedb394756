package editprofile

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import editprofile.EditProfileUiModel.Cleared
import editprofile.EditProfileUiModel.UpdateError

class DeleteAvatarObserver (
    private val viewModel: EditProfileViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
): NetworkObserver<Boolean>(networkLiveData, loadingLiveData, mode) {

    /**
     * A failed delete is reported on uiState as UpdateError.
     */
    override fun onErrorHook(error: Throwable) {
        viewModel.uiState.value = UpdateError(error)
    }

    /**
     * The Boolean result is not read; any successful emission moves uiState to Cleared.
     */
    override fun onValue(value: Boolean) {
        viewModel.uiState.value = Cleared
    }
}
