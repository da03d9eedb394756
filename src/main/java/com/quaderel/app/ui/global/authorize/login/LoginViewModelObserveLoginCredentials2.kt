/*
 * Maps CredentialsResult values onto LoginState for the view model's passwordValidationState: each
 * of the six Login cases becomes the state of the same name (LoginNotMatching becomes
 * NotMatching), and the mapped value goes to j.
 */
package com.quaderel.app.ui.global.authorize.login

import login.LoginState
import login.LoginViewModel
import validation.CredentialsResult

class LoginViewModelObserveLoginCredentials2(
    private val viewModel: LoginViewModel
) : (CredentialsResult) -> Unit {
    override fun invoke(validationResult: CredentialsResult) {
        // Results outside the six Login cases, such as any Gdpr one, throw IllegalStateException
        // from the when before j runs, so such a result is never passed on as a state.
        viewModel.passwordValidationState.j(
            when (validationResult) {
                is CredentialsResult.LoginEmptyField -> LoginState.EmptyField
                is CredentialsResult.LoginInvalidFormat -> LoginState.InvalidFormat
                is CredentialsResult.LoginValid -> LoginState.Valid
                is CredentialsResult.LoginTooShort -> LoginState.TooShort
                is CredentialsResult.LoginTooLong -> LoginState.TooLong
                is CredentialsResult.LoginNotMatching -> LoginState.NotMatching
                else -> throw IllegalStateException("There is a validation that is not handled in this ViewModel!")
            }
        )
    }
}
