/*
 * Receives each credentials result and turns it into the last-name field's UI state. Valid and
 * Invalid map to the last-name models, while Ready, Pending and Complete all reset the field to
 * Idle.
 */
package com.quaderel.app.ui.global.settings.editprofile

import editprofile.EditProfileUiModel
import editprofile.EditProfileViewModel
import validation.CredentialsResult

/**
 * Maps each credentials validation result to the UI model stored in lastNameState.
 */
internal class EditProfileViewModelObserveFields1(
    private val viewModel: EditProfileViewModel
) : (CredentialsResult) -> Unit {
    override fun invoke(validationResult: CredentialsResult) {
        viewModel.lastNameState.value = when (validationResult) {
            is CredentialsResult.Valid -> {
                EditProfileUiModel.LastNameValid
            }
            is CredentialsResult.Ready -> {
                EditProfileUiModel.Idle
            }
            is CredentialsResult.Pending -> {
                EditProfileUiModel.Idle
            }
            is CredentialsResult.Complete -> {
                EditProfileUiModel.Idle
            }
            is CredentialsResult.Invalid -> {
                EditProfileUiModel.LastNameInvalid
            }
            else -> {
                // Any other CredentialsResult subtype throws IllegalStateException, so adding a
                // result type needs a branch here.
                throw IllegalStateException("There is a validation that is not handled in this ViewModel!")
            }
        }
    }
}
