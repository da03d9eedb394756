package editprofile

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import editprofile.EditProfileUiModel.AvatarDeleted
import editprofile.EditProfileUiModel.ProfileUpdateError

class DeleteAvatarObserver (
    private val viewModel: EditProfileViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
): NetworkObserver<Boolean>(networkLiveData, loadingLiveData, mode) {

    /**
     * A failed delete is reported on uiState as ProfileUpdateError.
     */
    override fun onErrorHook(error: Throwable) {
        viewModel.uiState.value = ProfileUpdateError(error)
    }

    /**
     * The Boolean result is not read; any successful emission moves uiState to AvatarDeleted.
     */
    override fun onValue(value: Boolean) {
        viewModel.uiState.value = AvatarDeleted
    }
}
