/*
 * Maps a validation result for the old password to a Boolean and passes it to passwordValidity,
 * which the fragment observes to set the old-password field's error.
 */
package com.quaderel.app.ui.global.settings.password

import changepassword.ChangePasswordViewModel
import validation.CredentialsResult

/**
 * Publishes whether the old password passed validation.
 */
internal class PasswordViewModelObserveCredentials3(private val viewModel: ChangePasswordViewModel) : (CredentialsResult) -> Unit {

    override fun invoke(result: CredentialsResult) {
        // Any result type other than Valid or Invalid throws IllegalStateException.
        val valid = when (result) {
            is CredentialsResult.Valid -> true
            is CredentialsResult.Invalid -> false
            else -> throw IllegalStateException("There is a result that is not handled in this ViewModel!")
        }
        viewModel.passwordValidity.j(valid)
    }
}
