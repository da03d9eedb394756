/*
 * Relays a successful email check to the view model: when onValue receives true, EmailValidated is
 * posted on emailValidationEvents; false posts nothing.
 */
package remindpassword

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class EmailValidationObserver(
    private val viewModel: RemindPasswordViewModel,
    loadingLiveData: NetworkErrorLiveData,
    networkLiveData: NetworkErrorLiveData
) : NetworkObserver<Boolean>(loadingLiveData, networkLiveData) {

    override fun onValue(value: Boolean) {
        if (value) {
            viewModel.emailValidationEvents.value = RemindPasswordEvent.EmailValidated
        }
    }

}
