package editprofile

import com.quaderel.domain.attachment.AttachmentDomainModel

/**
 * One type serves uiState and the per-field states. CountryInvalid carries the corrected country,
 * TagInvalid a valid tag and AvatarUploaded the new attachment.
 */
sealed class EditProfileUiModel {
    object Loading: EditProfileUiModel()
    data class UpdateError(val throwable: Throwable): EditProfileUiModel()
    object Saved: EditProfileUiModel()
    object Ready: EditProfileUiModel()
    object Saving: EditProfileUiModel()
    object Completed: EditProfileUiModel()
    object Hidden: EditProfileUiModel()
    data class CountriesList(val countriesList: List<String>): EditProfileUiModel()
    object Showing: EditProfileUiModel()
    data class CountryInvalid(val correctCountry: String): EditProfileUiModel()
    data class CountryAutoCompleted(val autoCompletedCountry: String): EditProfileUiModel()
    data class TagValid(val currentText: String): EditProfileUiModel()
    data class TagInvalid(val validTag: String): EditProfileUiModel()
    data class AvatarUploaded(val attachment: AttachmentDomainModel): EditProfileUiModel()
    object Cleared: EditProfileUiModel()
    object Dismissed: EditProfileUiModel()
}
