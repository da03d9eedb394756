/*
 * Feeds the current-user stream into the edit-profile uiState. Errors become ProfileUpdateError,
 * and every value is written as it arrives.
 */
package editprofile

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import editprofile.EditProfileUiModel.ProfileUpdateError

class ObserveCurrentUserObserver (
    private val viewModel: EditProfileViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
): NetworkObserver<EditProfileUiModel>(networkLiveData, loadingLiveData, mode) {

    /**
     * An error while observing the current user is reported on uiState as ProfileUpdateError.
     */
    override fun onErrorHook(error: Throwable) {
        viewModel.uiState.value = ProfileUpdateError(error)
    }

    /**
     * There is no filtering, so a value such as UserNotFound or Idle replaces whatever uiState
     * held.
     */
    override fun onValue(value: EditProfileUiModel) {
        viewModel.uiState.value = value
    }
}
