package app.emailconfirmation

import accountusecase.ResendEmailConfirmationUseCase
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import app.ui.events.SingleEventLiveData
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository

/**
 * resendSuccess is posted to by EmailConfirmationObserver.
 */
class EmailConfirmationViewModel(
    private val _storageRepository: EventSettingsRepository,
    private val _resendEmailConfirmationUseCase: ResendEmailConfirmationUseCase
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val resendSuccess = SingleEventLiveData<EmailConfirmationEvent>()
    val resendError = SingleEventLiveData<EmailConfirmationEvent>()
    val navigationEvent = NetworkErrorLiveData()
    val errorEvent = NetworkErrorLiveData()

    override fun onCleared() {
        // clear() rather than dispose() leaves the container reusable.
        disposables.clear()
    }
}
