/*
 * Puts the outcome of a profile update onto the view model's uiState. The two NetworkErrorLiveData
 * and the mode are only passed on to NetworkObserver.
 */
package editprofile

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import editprofile.EditProfileUiModel.ProfileUpdateError

class UpdateProfileObserver(
    private val viewModel: EditProfileViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
): NetworkObserver<EditProfileUiModel>(networkLiveData, loadingLiveData, mode) {

    /**
     * A failed profile update is reported on uiState as ProfileUpdateError.
     */
    override fun onErrorHook(error: Throwable) {
        viewModel.uiState.value = ProfileUpdateError(error)
    }

    /**
     * The emitted model, for example ProfileUpdated, is set as it arrives and overrides any
     * earlier state.
     */
    override fun onValue(value: EditProfileUiModel) {
        viewModel.uiState.value = value
    }
}
