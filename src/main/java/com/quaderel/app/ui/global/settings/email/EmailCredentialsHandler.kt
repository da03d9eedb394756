/*
 * Maps an email validation result to the view model's emailValid flag: EmailValid gives true,
 * EmailInvalid gives false, and any other result throws IllegalStateException.
 */
package com.quaderel.app.ui.global.settings.email

import app.changeemail.ChangeEmailViewModel
import validation.CredentialsResult

/**
 * The change-email fragment passes this to the email validation use case as its result callback.
 */
class EmailCredentialsHandler(
    private val viewModel: ChangeEmailViewModel
) : Function1<CredentialsResult, Unit> {

    override fun invoke(result: CredentialsResult) {
        val isValid = when (result) {
            is CredentialsResult.EmailValid -> true
            is CredentialsResult.EmailInvalid -> false
            else -> throw IllegalStateException("There is a result that is not handled in this UseCase!")
        }
        viewModel.emailValid.value = isValid
    }
}
