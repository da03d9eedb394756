/*
 * Holds the edit-profile screen's state in separate MutableLiveData objects: per-field validation
 * results, overall uiState, tags, current user and avatar. The use cases arrive through the
 * constructor and are read back by the screen through getters. The network observers in this
 * package write their outcomes into uiState. observeFields connects the typed first-name,
 * last-name and country streams to their validators and passes each subscription to disposables.
 */
package editprofile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import credentials.CredentialsValidationUseCase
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
import com.quaderel.app.ui.global.settings.editprofile.EditProfileViewModelObserveFields1
import com.quaderel.app.ui.global.settings.editprofile.EditProfileViewModelObserveFields2
import com.quaderel.app.ui.global.settings.editprofile.EditProfileViewModelObserveFields4
import io.reactivex.Observable
import validation.CredentialsResult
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
    val disposables = tq.a_2()
    /**
     * Built from the context passed in, and exposed only as connectionStatus.
     */
    private val stringProvider = ConnectivityLiveData(context)
    /**
     * saveSource is read back as networkState, and observeSource as loadingState.
     */
    val saveSource = NetworkErrorLiveData()
    val observeSource = NetworkErrorLiveData()

    val currentUserLiveData = MutableLiveData<UserDomainModel>()
    /**
     * Starts as null, and this class never syncs it with currentUserLiveData.
     */
    var user: UserDomainModel? = null
    val tagsLiveData = MutableLiveData<List<ProfileTagWithEvent>>()

    var extraFields: Map<String, String>? = null

    /**
     * Written by UpdateProfileObserver, ObserveCurrentUserObserver and DeleteAvatarObserver.
     * Because all three share this one LiveData, the latest write replaces any earlier state.
     */
    val uiState = MutableLiveData<EditProfileUiModel>()
    val countryState = MutableLiveData<EditProfileUiModel>()
    val firstNameState = MutableLiveData<EditProfileUiModel>()
    val lastNameState = MutableLiveData<EditProfileUiModel>()

    val tagState = MutableLiveData<EditProfileUiModel>()
    val avatarState = MutableLiveData<EditProfileUiModel>()

    // The use cases and live data under the names the edit-profile screen reads.
    val countriesUseCase get() = _countriesListUseCase
    val userUseCase get() = _observeLocalCurrentUserUseCase
    val tagsUseCase get() = _getAvailableUserTagsUseCase
    val tagValidationUseCase get() = _tagValidationUseCase
    val updateProfileUseCase get() = _updateMyProfileUseCase
    val uploadAttachmentUseCase get() = _uploadAttachmentUseCase
    val deleteAvatarUseCase get() = _deleteAvatarUseCase
    val networkState get() = saveSource
    val loadingState get() = observeSource
    val connectionStatus get() = stringProvider
    val currentUser get() = currentUserLiveData
    val tagList get() = tagsLiveData

    /** The countries by the names the list shows, with the codes the user keeps. */
    var _countryCodeMap: Map<String, String> = emptyMap()

    /** Checks the names and the country as they are typed; each result goes to its field's state. */
    fun observeFields(firstName: Observable<String>, lastName: Observable<String>, country: Observable<String>) {
        // Each call subscribes all three streams anew, and nothing here ends the subscriptions
        // from an earlier call.
        val firstNameResult = EditProfileViewModelObserveFields2(this)
        val lastNameResult = EditProfileViewModelObserveFields1(this)
        // The validator's Boolean becomes a CredentialsResult: true gives Valid and false gives
        // Invalid. That result is handed to the first-name handler, and the last-name line below
        // does the same.
        disposables.a(_firstNameValidationUseCase.validate(firstName) { firstNameResult(if (it) CredentialsResult.Valid else CredentialsResult.Invalid) }.subscribe())
        disposables.a(_lastNameValidationUseCase.validate(lastName) { lastNameResult(if (it) CredentialsResult.Valid else CredentialsResult.Invalid) }.subscribe())
        // The country stream is checked by the country list's matcher, and each emission is passed
        // to the ObserveFields4 handler through a method reference.
        disposables.a(_countryValidationUseCase.matcher.validate(country).subscribe(EditProfileViewModelObserveFields4(this)::invoke))
    }

    /**
     * The framework calls this when the owning scope is finished. It is the only place after
     * subscribing where this class calls into disposables.
     */
    override fun onCleared() {
        disposables.d()
    }
}
