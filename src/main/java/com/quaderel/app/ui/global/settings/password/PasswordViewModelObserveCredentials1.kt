package com.quaderel.app.ui.global.settings.password

import changepassword.ChangePasswordViewModel

/**
 * Publishes whether the repeated password is valid.
 */
internal class PasswordViewModelObserveCredentials1(private val viewModel: ChangePasswordViewModel) : (Boolean) -> Unit {

    override fun invoke(valid: Boolean) {
        // True clears the confirmation field's error; false shows the mismatch message.
        viewModel.credentialsValidity.j(valid)
    }
}
