/*
 * Turns a true resend result into a one-time ResendSuccess event on the view model, posts nothing
 * for false, and hands both live data to NetworkObserver.
 */
package app.emailconfirmation

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class EmailConfirmationObserver(
    private val viewModel: EmailConfirmationViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData
) : NetworkObserver<Boolean>(networkLiveData, loadingLiveData) {

    override fun onValue(value: Boolean) {
        if (value) {
            viewModel.resendSuccess.postValue(EmailConfirmationEvent.ResendSuccess)
        }
    }
}
