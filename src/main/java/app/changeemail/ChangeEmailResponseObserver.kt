/*
 * Turns a change-email network response into a view-model state: a Success value sets the view
 * model's stateEvent to Completed. The two live data objects are passed on to NetworkObserver.
 */
package app.changeemail

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.changeemail.response.ChangeEmailResponse

class ChangeEmailResponseObserver(
    val viewModel: ChangeEmailViewModel,
    networkErrorLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData
) : NetworkObserver<ChangeEmailResponse>(networkErrorLiveData, loadingLiveData) {

    override fun onValue(value: ChangeEmailResponse) {
        // Only Success has a branch; any other response value matches nothing and leaves the state
        // unchanged.
        when(value) {
            ChangeEmailResponse.Success -> {
                viewModel.stateEvent.value = ChangeEmailState.Completed
            }
        }
    }

}
