package password

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s
import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData
import changepassword.ChangePasswordUseCase
import credentials.CredentialsValidationUseCase
import tq.a_2
import validation.PasswordValidationUseCase
import validation.PasswordsEqualityUseCase

class PasswordViewModel(
    val _passwordValidationUseCase: PasswordValidationUseCase,
    val _passwordsEqualityUseCase: PasswordsEqualityUseCase,
    val _credentialsValidationUseCase: CredentialsValidationUseCase,
    val _changePasswordUseCase: ChangePasswordUseCase
) : ViewModel() {

    /**
     * Disposed in onCleared, so whatever is added here lives only as long as this view model.
     */
    val disposables = a_2()

    /**
     * One-off outcomes, such as the Success posted by PasswordObserver, go here.
     */
    val events = SingleEventLiveData<ChangePasswordUIModel>()
    val passwordEvents = NetworkErrorLiveData()
    val credentialEvents = NetworkErrorLiveData()
    val passwordValidity = s<Boolean>()
    val passwordsEquality = s<Boolean>()
    val credentialsValidity = s<Boolean>()
    val passwordChanged = s<Boolean>()

    override fun onCleared() {
        disposables.d()
    }

}
