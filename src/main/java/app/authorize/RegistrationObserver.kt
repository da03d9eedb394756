/*
 * Observes the register-then-login chain and keeps the form values. A failure can then be reported
 * to handleLoginError as a Registration source, while a value goes to onLoginSuccess.
 */
package app.authorize

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class RegistrationObserver(
    val authorizeViewModel: AuthorizeViewModel,
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val countryId: Int?,
    loadingIndicator: NetworkErrorLiveData,
    networkIndicator: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<Boolean>(loadingIndicator, networkIndicator, mode) {

    /**
     * Rebuilds the Registration from the kept values, with countryId in the last slot, so that an
     * unconfirmed-address error can carry the e-mail.
     */
    override fun onErrorHook(error: Throwable) {
        authorizeViewModel.handleLoginError(
            error,
            GdprSourceType.Registration(
                firstName,
                lastName,
                email,
                password,
                countryId
            )
        )
    }

    override fun onValue(value: Boolean) {
        authorizeViewModel.onLoginSuccess()
    }
}
