package login

import androidx.lifecycle.ViewModel
import credentials.CredentialsValidationUseCase
import app.ui.events.SingleEventLiveData
import io.reactivex.disposables.CompositeDisposable
import app.repository3.EventSettingsRepository
import validation.EmailValidationUseCase
import validation.PasswordValidationUseCase

public class LoginViewModel public constructor(
    private val _emailValidationUseCase: EmailValidationUseCase,
    private val _passwordValidationUseCase: PasswordValidationUseCase,
    private val _credentialsValidationUseCase: CredentialsValidationUseCase,
    private val _storageRepository: EventSettingsRepository,
) : ViewModel() {

    /**
     * Cleared in onCleared, which cancels every subscription added to it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Three separate LiveData streams carry the same LoginState type. Each observer listens only
     * to the stream it subscribes to.
     */
    public val loginStates: SingleEventLiveData<LoginState> =
        SingleEventLiveData()
    public val loginEvents: SingleEventLiveData<LoginState> =
        SingleEventLiveData()
    public val validationErrors: SingleEventLiveData<LoginState> =
        SingleEventLiveData()

    override fun onCleared() {
        disposables.dispose()
    }
}
