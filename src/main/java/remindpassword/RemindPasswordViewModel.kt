package remindpassword

import androidx.lifecycle.ViewModel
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

    /**
     * Holds this screen's subscriptions. It is disposed in onCleared so they stop when the view
     * model is destroyed.
     */
    val disposables = CompositeDisposable()
    /**
     * Validation and reminder events use separate streams, so each observer reacts only to its own
     * step.
     */
    val emailValidationEvents = SingleEventLiveData<RemindPasswordEvent>()
    val remindPasswordEvents = SingleEventLiveData<RemindPasswordEvent>()
    val emailValidationResult = NetworkErrorLiveData()
    val remindPasswordResult = NetworkErrorLiveData()

    override fun onCleared() {
        disposables.dispose()
    }

}
