/*
 * Maps a validation result for the new password to a Boolean and passes it to passwordsEquality,
 * which the fragment observes to set the new-password field's error.
 */
package com.quaderel.app.ui.global.settings.password

import changepassword.ChangePasswordViewModel
import validation.CredentialsResult

/**
 * Publishes whether the new password passed validation.
 */
internal class PasswordViewModelObserveCredentials2(private val viewModel: ChangePasswordViewModel) : (CredentialsResult) -> Unit {

    override fun invoke(result: CredentialsResult) {
        // Any result type other than Valid or Invalid throws IllegalStateException.
        val valid = when (result) {
            is CredentialsResult.Valid -> true
            is CredentialsResult.Invalid -> false
            else -> throw IllegalStateException("There is a result that is not handled in this ViewModel!")
        }
        viewModel.passwordsEquality.j(valid)
    }
}
