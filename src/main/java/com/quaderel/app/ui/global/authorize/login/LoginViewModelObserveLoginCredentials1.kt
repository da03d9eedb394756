/*
 * Used as a plain function, it turns each CredentialsResult into the LoginState of the same name
 * across six Login cases (LoginTooShort becomes TooShort, for example) and passes that value to j
 * on the view model's emailValidationState.
 */
package com.quaderel.app.ui.global.authorize.login

import login.LoginState
import login.LoginViewModel
import validation.CredentialsResult

class LoginViewModelObserveLoginCredentials1(
    private val viewModel: LoginViewModel
) : (CredentialsResult) -> Unit {
    override fun invoke(validationResult: CredentialsResult) {
        // The mapped value is computed before j is called, so a Gdpr or any other non-Login result
        // throws IllegalStateException and j is not called.
        viewModel.emailValidationState.j(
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
