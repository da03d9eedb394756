package login

import androidx.lifecycle.ViewModel
import com.quaderel.app.ui.global.authorize.login.LoginUIModel
import io.reactivex.Observable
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

    public val storageRepository: EventSettingsRepository get() = _storageRepository

    /** The field checks' observers post to two of these streams under these names. */
    public val emailValidationState: SingleEventLiveData<LoginState> get() = loginEvents
    public val passwordValidationState: SingleEventLiveData<LoginState> get() = validationErrors

    /** The log-in form's states: the button, the e-mail field and the password field. */
    public val loginState: SingleEventLiveData<LoginUIModel> = SingleEventLiveData()
    public val emailState: SingleEventLiveData<LoginUIModel> = SingleEventLiveData()
    public val passwordState: SingleEventLiveData<LoginUIModel> = SingleEventLiveData()

    /**
     * Checks each edit of the two fields: a failing field shows its error, a passing one clears
     * it, and the button is enabled while both pass. The states are posted, as the first commit's
     * field observers post theirs, so that they reach the screen after the field's own text
     * watchers (MaterialEditText clears the error of an edited field).
     */
    public fun observeLoginCredentials(emailText: Observable<String>, passwordText: Observable<String>) {
        val emailChecks = _emailValidationUseCase.validate(emailText) { result ->
            emailState.j(if (result is validation.CredentialsResult.Valid) LoginUIModel.EmailErrorCleared else LoginUIModel.EmailError)
        }
        val passwordChecks = _passwordValidationUseCase.validate(passwordText) { result ->
            passwordState.j(if (result is validation.CredentialsResult.Correct) LoginUIModel.PasswordErrorCleared else LoginUIModel.PasswordError)
        }
        disposables.add(
            _credentialsValidationUseCase.validate(emailChecks, passwordChecks).subscribe { valid ->
                loginState.j(if (valid) LoginUIModel.LoginEnabled else LoginUIModel.LoginDisabled)
            }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
