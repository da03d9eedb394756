/*
 * Subscribes to the view's text streams and keeps each field's latest text in a plain field.
 * onRegisterClick reads those values at click time and builds one check per field. Each check's
 * callback picks that field's error or cleared state. All five checks go to the credentials use
 * case, whose combined verdict enables or disables registering and, when true, carries the form on
 * to GDPR. observeRegisterCredentials must run before a click, or the checks see empty strings.
 * Every subscription lives in one CompositeDisposable that onCleared disposes.
 */
package com.quaderel.app.ui.global.authorize.register

import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import app.ui.events.SingleEventLiveData
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import credentials.CredentialsValidationUseCase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import validation.CredentialsResult
import validation.EmailValidationUseCase
import validation.NotEmptyTextValidationUseCase
import validation.PasswordValidationUseCase
import validation.PasswordsEqualityUseCase

/**
 * The register form: keeps what is typed, and on "next" checks every field (names not empty, a
 * well-formed e-mail, a password and the same password repeated). When all pass, the form goes on
 * to the terms and GDPR consent; the account is created there.
 */
class RegisterViewModel(
    private val _storageRepository: EventSettingsRepository,
    private val _notEmptyTextValidationUseCase: NotEmptyTextValidationUseCase,
    private val _emailValidationUseCase: EmailValidationUseCase,
    private val _passwordValidationUseCase: PasswordValidationUseCase,
    private val _passwordsEqualityUseCase: PasswordsEqualityUseCase,
    private val _credentialsValidationUseCase: CredentialsValidationUseCase
) : ViewModel() {

    /**
     * Holds the five text subscriptions and one combined check per click, all disposed together in
     * onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * One channel per field, so the view can show or clear each field's error on its own.
     */
    val firstNameValidation = SingleEventLiveData<RegisterUIModel>()
    val lastNameValidation = SingleEventLiveData<RegisterUIModel>()
    val emailValidation = SingleEventLiveData<RegisterUIModel>()
    val passwordValidation = SingleEventLiveData<RegisterUIModel>()
    val repeatPasswordValidation = SingleEventLiveData<RegisterUIModel>()
    val credentialsValidation = SingleEventLiveData<RegisterUIModel>()
    val registerResults = SingleEventLiveData<RegisterUIModel>()
    val registerClicks = NetworkErrorLiveData()
    val loginClicks = NetworkErrorLiveData()

    /**
     * The same object as _storageRepository; the getResources extension below reads its event
     * colours.
     */
    val resourcesRepository get() = _storageRepository

    /** The event that the new account joins, when the flow was opened for one. */
    var eventId: Int? = null

    /**
     * Empty until the view's streams emit; later emissions overwrite them, so a click checks
     * whatever was typed last.
     */
    private var firstName = ""
    private var lastName = ""
    private var email = ""
    private var password = ""
    private var repeatPassword = ""

    /** Keeps the latest text of each field. */
    fun observeRegisterCredentials(
        firstNameText: Observable<String>,
        lastNameText: Observable<String>,
        emailText: Observable<String>,
        passwordText: Observable<String>,
        repeatPasswordText: Observable<String>
    ) {
        disposables.add(firstNameText.subscribe { firstName = it })
        disposables.add(lastNameText.subscribe { lastName = it })
        disposables.add(emailText.subscribe { email = it })
        disposables.add(passwordText.subscribe { password = it })
        disposables.add(repeatPasswordText.subscribe { repeatPassword = it })
    }

    /**
     * Each call takes a fresh snapshot of the fields, so editing after a click has no effect on
     * that click's checks.
     */
    fun onRegisterClick() {
        // Names are trimmed before the check, so a name made only of spaces fails, and " Ann "
        // passes and is sent on as "Ann".
        val firstNameCheck = _notEmptyTextValidationUseCase.validate(Observable.just(firstName.trim())) {
            firstNameValidation.m(if (it) RegisterUIModel.FirstNameErrorCleared else RegisterUIModel.FirstNameError)
        }
        val lastNameCheck = _notEmptyTextValidationUseCase.validate(Observable.just(lastName.trim())) {
            lastNameValidation.m(if (it) RegisterUIModel.LastNameErrorCleared else RegisterUIModel.LastNameError)
        }
        // Only CredentialsResult.Valid clears the e-mail error; any other result shows it.
        val emailCheck = _emailValidationUseCase.validate(Observable.just(email)) {
            emailValidation.m(if (it is CredentialsResult.Valid) RegisterUIModel.EmailErrorCleared else RegisterUIModel.EmailError)
        }
        // Only CredentialsResult.Correct clears the password error; any other result shows it.
        val passwordCheck = _passwordValidationUseCase.validate(Observable.just(password)) {
            passwordValidation.m(if (it is CredentialsResult.Correct) RegisterUIModel.PasswordErrorCleared else RegisterUIModel.PasswordError)
        }
        // Compares the two passwords untrimmed, so a trailing space in just one of them fails the
        // repeat check.
        val repeatCheck = _passwordsEqualityUseCase.validate(Observable.just(password), Observable.just(repeatPassword)) {
            repeatPasswordValidation.m(if (it) RegisterUIModel.RepeatPasswordErrorCleared else RegisterUIModel.RepeatPasswordError)
        }
        // Subscribed anew on every click and kept in disposables until onCleared.
        disposables.add(
            _credentialsValidationUseCase.validate(firstNameCheck, lastNameCheck, emailCheck, passwordCheck, repeatCheck)
                .subscribe { valid ->
                    credentialsValidation.m(if (valid) RegisterUIModel.RegisterEnabled else RegisterUIModel.RegisterDisabled)
                    if (valid) {
                        registerResults.m(
                            RegisterUIModel.GoToGdpr(
                                GdprSourceType.Registration(
                                    firstName.trim(),
                                    lastName.trim(),
                                    email.filterNot { it.isWhitespace() },
                                    password,
                                    eventId
                                )
                            )
                        )
                    }
                }
        )
    }

    /**
     * Stops the text subscriptions and any check still running once the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}

/** The register screen reads the event's colours under this name. */
fun EventSettingsRepository.getResources() = getEventColors()
