package editprofile

import com.quaderel.domain.attachment.AttachmentDomainModel

/**
 * One type serves uiState and the per-field states, under the names the screen (EditProfileFragment,
 * where it is EditProfileUIModel) handles them by. CountryInvalid carries the corrected country,
 * TagSelected a valid tag and AvatarUploaded the new attachment.
 */
sealed class EditProfileUiModel {
    object CountryValid: EditProfileUiModel()
    data class ProfileUpdateError(val exception: Throwable): EditProfileUiModel()
    object FirstNameValid: EditProfileUiModel()
    object Idle: EditProfileUiModel()
    object LastNameValid: EditProfileUiModel()
    object LastNameInvalid: EditProfileUiModel()
    object FirstNameInvalid: EditProfileUiModel()
    data class CountriesLoaded(val countries: List<String>): EditProfileUiModel()
    object ProfileUpdated: EditProfileUiModel()
    data class CountryInvalid(val country: String): EditProfileUiModel()
    data class CountrySelected(val country: String): EditProfileUiModel()
    data class TagQueryChanged(val tag: String): EditProfileUiModel()
    data class TagSelected(val tag: String): EditProfileUiModel()
    data class AvatarUploaded(val attachment: AttachmentDomainModel): EditProfileUiModel()
    object AvatarDeleted: EditProfileUiModel()
    object UserNotFound: EditProfileUiModel()
}
