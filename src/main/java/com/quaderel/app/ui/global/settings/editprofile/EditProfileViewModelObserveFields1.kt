package com.quaderel.app.ui.global.settings.editprofile

import editprofile.EditProfileUiModel
import editprofile.EditProfileViewModel
import validation.CredentialsResult

/**
 * Maps each credentials validation result to the UI model stored in countryState.
 */
internal class EditProfileViewModelObserveFields1(
    private val viewModel: EditProfileViewModel
) : (CredentialsResult) -> Unit {
    override fun invoke(validationResult: CredentialsResult) {
        viewModel.countryState.value = when (validationResult) {
            is CredentialsResult.Valid -> {
                EditProfileUiModel.Saved
            }
            is CredentialsResult.Ready -> {
                EditProfileUiModel.Ready
            }
            is CredentialsResult.Pending -> {
                EditProfileUiModel.Saving
            }
            is CredentialsResult.Complete -> {
                EditProfileUiModel.Completed
            }
            is CredentialsResult.Invalid -> {
                // An invalid result maps to Hidden, not to an error model.
                EditProfileUiModel.Hidden
            }
            else -> {
                // Any unlisted result type fails loudly, so a new CredentialsResult subtype needs
                // a branch here.
                throw IllegalStateException("There is a validation that is not handled in this ViewModel!")
            }
        }
    }
}
