/*
 * Holds the change-password screen's state: four use cases from the constructor, a
 * SingleEventLiveData of ChangePasswordUIModel, two NetworkErrorLiveData and four Boolean holders
 * built with s, none of which this class writes. Three of the use cases are also reachable through
 * alias getters, while the equality use case has none.
 */
package changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s
import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData
import credentials.CredentialsValidationUseCase
import password.ChangePasswordUIModel
import tq.a_2
import validation.PasswordValidationUseCase
import validation.PasswordsEqualityUseCase

class ChangePasswordViewModel(
    val _passwordValidationUseCase: PasswordValidationUseCase,
    val _passwordsEqualityUseCase: PasswordsEqualityUseCase,
    val _credentialsValidationUseCase: CredentialsValidationUseCase,
    val _changePasswordUseCase: ChangePasswordUseCase
) : ViewModel() {

    val disposables = a_2()

    val events = SingleEventLiveData<ChangePasswordUIModel>()
    val passwordEvents = NetworkErrorLiveData()
    val credentialEvents = NetworkErrorLiveData()
    val passwordValidity = s<Boolean>()
    val passwordsEquality = s<Boolean>()
    val credentialsValidity = s<Boolean>()
    val passwordChanged = s<Boolean>()

    /** The screen sends the change through the use case, checks each password and joins the checks. */
    val userRepository get() = _changePasswordUseCase
    val passwordValidator get() = _passwordValidationUseCase
    val validationCombiner get() = _credentialsValidationUseCase

    /**
     * The lifecycle library calls onCleared once, when the view model is discarded, so d on
     * disposables runs at that point.
     */
    override fun onCleared() {
        disposables.d()
    }

}
