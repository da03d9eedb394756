/*
 * Holds the change-email screen's use cases and observable state. This includes validation flags
 * for email, password and credentials, a state event that ChangeEmailResponseObserver sets to
 * Completed, and two NetworkErrorLiveData holders. Rx subscriptions added to compositeDisposable
 * are dropped when the view model is cleared.
 */
package app.changeemail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.changeemail.response.ChangeEmailUseCase
import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData
import io.reactivex.disposables.CompositeDisposable
import validation.EmailValidationUseCase
import validation.PasswordValidationUseCase
import credentials.CredentialsValidationUseCase

class ChangeEmailViewModel(
    val passwordValidationUseCase: PasswordValidationUseCase,
    val emailValidationUseCase: EmailValidationUseCase,
    val credentialsValidationUseCase: CredentialsValidationUseCase,
    val changeEmailUseCase: ChangeEmailUseCase
) : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    /**
     * Written by ChangeEmailResponseObserver with Completed after a successful change.
     */
    val stateEvent = SingleEventLiveData<ChangeEmailState>()

    val emailResponseObserver = NetworkErrorLiveData()
    val errorObserver = NetworkErrorLiveData()

    val emailValid = MutableLiveData<Boolean>()
    val passwordValid = MutableLiveData<Boolean>()
    val credentialsValid = MutableLiveData<Boolean>()

    override fun onCleared() {
        // clear() disposes every held subscription but leaves the container usable, unlike
        // dispose().
        compositeDisposable.clear()
    }

}
