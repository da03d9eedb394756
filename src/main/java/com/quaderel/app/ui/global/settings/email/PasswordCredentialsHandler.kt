/*
 * Maps a password validation result to the view model's passwordValid flag: PasswordValid gives
 * true, PasswordInvalid gives false, and any other result throws IllegalStateException.
 */
package com.quaderel.app.ui.global.settings.email

import app.changeemail.ChangeEmailViewModel
import validation.CredentialsResult

/**
 * The change-email fragment passes this to the password validation use case as its result
 * callback.
 */
class PasswordCredentialsHandler(
    private val viewModel: ChangeEmailViewModel
) : Function1<CredentialsResult, Unit> {

    override fun invoke(result: CredentialsResult) {
        val isValid = when (result) {
            is CredentialsResult.PasswordValid -> true
            is CredentialsResult.PasswordInvalid -> false
            else -> throw IllegalStateException("There is a result that is not handled in this UseCase!")
        }
        viewModel.passwordValid.value = isValid
    }
}
