package editprofile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.credentials.CredentialsValidationUseCase
import app.domain.usecase.GetProfileUseCase
import app.domain.usecase.UserAttachmentDeleteUseCase
import app.domain.usecase.UserInfoUseCase
import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import app.profile.CommonDataViewModel
import app.profile.CountryList
import app.profile.ProfileTagList
import app.profile.ProfileTagWithEventDomainModel as ProfileTagWithEvent
import attachment.AttachmentCreateUseCase
import com.quaderel.domain.settings.editprofile.AvailableUserTagsUseCase
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.disposables.CompositeDisposable
import validation.FirstNameValidationUseCase
import validation.LastNameValidationUseCase

class EditProfileViewModel (
    context: Context,
    private val _credentialsValidationUseCase: CredentialsValidationUseCase,
    private val _firstNameValidationUseCase: FirstNameValidationUseCase,
    private val _lastNameValidationUseCase: LastNameValidationUseCase,
    private val _countryValidationUseCase: CountryList,
    private val _countriesListUseCase: CommonDataViewModel,
    private val _getAvailableUserTagsUseCase: AvailableUserTagsUseCase,
    private val _tagValidationUseCase: ProfileTagList,
    private val _updateMyProfileUseCase: GetProfileUseCase,
    private val _observeLocalCurrentUserUseCase: UserInfoUseCase,
    private val _uploadAttachmentUseCase: AttachmentCreateUseCase,
    private val _deleteAvatarUseCase: UserAttachmentDeleteUseCase
) : ViewModel() {
    /**
     * Disposed in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()
    private val stringProvider = ConnectivityLiveData(context)
    /**
     * Public so the fragment can observe save errors and user-observing errors separately.
     */
    val saveSource = NetworkErrorLiveData()
    val observeSource = NetworkErrorLiveData()

    val currentUserLiveData = MutableLiveData<UserDomainModel>()
    /**
     * Stays null until something assigns it.
     */
    var user: UserDomainModel? = null
    val tagsLiveData = MutableLiveData<List<ProfileTagWithEvent>>()

    var extraFields: Map<String, String>? = null

    /**
     * uiState carries screen-wide states. Each field has its own LiveData below, so validating one
     * field never overwrites another's state.
     */
    val uiState = MutableLiveData<EditProfileUiModel>()
    val countryState = MutableLiveData<EditProfileUiModel>()
    val firstNameState = MutableLiveData<EditProfileUiModel>()
    val lastNameState = MutableLiveData<EditProfileUiModel>()

    val tagState = MutableLiveData<EditProfileUiModel>()
    val avatarState = MutableLiveData<EditProfileUiModel>()

    /**
     * Pending requests are cancelled here, and anything added afterwards is disposed immediately.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }
}
