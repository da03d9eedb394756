package com.quaderel.app.ui.global.settings.editprofile

import com.quaderel.app.ui.UIMapper
import editprofile.EditProfileViewModel
import app.profile.CountrySearchState

/**
 * Writes the mapped search state into countryState. The mapping itself is UIMapper's
 * toEditProfileAction.
 */
internal class EditProfileViewModelObserveFields4(
    private val viewModel: EditProfileViewModel
) : (CountrySearchState) -> Unit {
    override fun invoke(validationResult: CountrySearchState) {
        viewModel.countryState.value = with(UIMapper) {
            validationResult.toEditProfileAction()
        }
    }
}
