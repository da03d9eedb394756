/*
 * Drives the email confirmation screen. Resending the mail runs the repository request through the
 * use case's schedule into a fresh EmailConfirmationObserver, while sign-in and close clicks
 * become one-time events. Success, sign-in and close all travel through resendSuccess, and the
 * observer also receives navigationEvent and errorEvent.
 */
package app.emailconfirmation

import accountusecase.ResendEmailConfirmationUseCase
import accountusecase.resendEmailConfirmation
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import app.ui.events.SingleEventLiveData
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import registration.ResendEmailConfirmationDomainBody

class EmailConfirmationViewModel(
    private val _storageRepository: EventSettingsRepository,
    private val _resendEmailConfirmationUseCase: ResendEmailConfirmationUseCase
) : ViewModel() {
    private val disposables = CompositeDisposable()

    val resendSuccess = SingleEventLiveData<EmailConfirmationEvent>()
    val resendError = SingleEventLiveData<EmailConfirmationEvent>()
    val navigationEvent = NetworkErrorLiveData()
    val errorEvent = NetworkErrorLiveData()

    val eventColorsProvider get() = _storageRepository

    /** Sends the confirmation mail to email again; the answer reaches resendSuccess or navigationEvent. */
    fun resendEmailClick(email: String) {
        // A new observer is made for each click, so each resend has its own subscription; because
        // the observer is itself the disposable, it is added after subscribe.
        val observer = EmailConfirmationObserver(this, navigationEvent, errorEvent)
        _resendEmailConfirmationUseCase.schedule(
            _resendEmailConfirmationUseCase.repository.resendEmailConfirmation(ResendEmailConfirmationDomainBody(email))
        ).subscribe(observer)
        disposables.add(observer)
    }

    fun signInClicked() {
        // Sign-in and close are handed to resendSuccess as well, so whoever observes it must tell
        // the three event kinds apart.
        resendSuccess.m(EmailConfirmationEvent.SignIn)
    }

    fun closeClicked() {
        resendSuccess.m(EmailConfirmationEvent.Close)
    }

    /**
     * clear ends every pending resend but leaves the CompositeDisposable usable.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
