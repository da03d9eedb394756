/*
 * Holds the password-reminder state: the injected repository and use cases, single-event streams,
 * and network-result live data that observers such as EmailValidationObserver write into. No
 * request starts here; callers reach the use cases through the exposed getters. disposables is
 * disposed in onCleared, so subscriptions added to it end with the view model.
 */
package remindpassword

import androidx.lifecycle.ViewModel
import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordUIModel
import io.reactivex.disposables.CompositeDisposable
import app.ui.events.SingleEventLiveData
import app.network.error.NetworkErrorLiveData
import remindpassword2.RemindPasswordUseCase
import app.repository3.EventSettingsRepository
import validation.EmailValidationUseCase

class RemindPasswordViewModel(
    val _storageRepository: EventSettingsRepository,
    val _emailValidationUseCase: EmailValidationUseCase,
    val _remindPasswordUseCase: RemindPasswordUseCase
) : ViewModel() {

    val disposables = CompositeDisposable()
    /**
     * EmailValidationObserver sets EmailValidated here after a true result.
     */
    val emailValidationEvents = SingleEventLiveData<RemindPasswordEvent>()
    val remindPasswordEvents = SingleEventLiveData<RemindPasswordEvent>()
    val emailValidationResult = NetworkErrorLiveData()
    val remindPasswordResult = NetworkErrorLiveData()

    /** The names the forgotten-password screen reads them under. */
    val storageRepository get() = _storageRepository
    val emailValidator get() = _emailValidationUseCase
    val remindPasswordUseCase get() = _remindPasswordUseCase
    val emailState = SingleEventLiveData<ForgotPasswordUIModel>()
    val reminderState = SingleEventLiveData<ForgotPasswordUIModel>()
    /**
     * Aliases, not new streams: networkState returns remindPasswordResult and loadingState returns
     * emailValidationResult, the same instances.
     */
    val networkState get() = remindPasswordResult
    val loadingState get() = emailValidationResult

    override fun onCleared() {
        disposables.dispose()
    }

}
