/*
 * Maps each validation result to a UI state and passes it to the view model's emailState. Valid
 * becomes EmailValid and Invalid becomes EmailInvalid; any other result throws
 * IllegalStateException.
 */
package com.quaderel.app.ui.global.authorize.forgot

import validation.CredentialsResult

class ObserveEmailResult(private val viewModel: ForgotPasswordViewModel) : (CredentialsResult) -> Unit {

    override fun invoke(validationResult: CredentialsResult) {
        val state = when (validationResult) {
            is CredentialsResult.Valid -> ForgotPasswordUIModel.EmailValid
            is CredentialsResult.Invalid -> ForgotPasswordUIModel.EmailInvalid
            else -> throw IllegalStateException("There is a result that is not handled in this UseCase!")
        }

        viewModel.emailState.j(state)
    }

}
