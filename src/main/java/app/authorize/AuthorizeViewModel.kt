/*
 * Drives sign-in and sign-up for the authorize screen. Each entry point (e-mail, Facebook,
 * LinkedIn, registration) first claims loginInProgress so that only one attempt runs at a time. It
 * then chains its remote call into loadUserData and subscribes a NetworkObserver built with
 * loadingIndicator and networkIndicator. That observer's value hook calls onLoginSuccess and its
 * error hook calls handleLoginError. Both of these release the flag; onLoginSuccess publishes
 * LoginSuccess, and handleLoginError publishes an AuthorizeState on authorizeEvents for recognised
 * error codes and otherwise passes the error to handleError. Subscriptions live in
 * compositeDisposable until onCleared.
 */
package app.authorize

import analytics.AnalyticsEvents
import android.os.Bundle
import androidx.lifecycle.ViewModel
import app.sessions.SessionsStorageSyncUseCase as AssignUnassignedSessionsAttendancesUseCase
import authorization.AuthorizationType
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.gdpr.GdprSourceType
import com.quaderel.domain.exceptions.RestApiException
import app.event.usecase2.DeleteEventsByIdsUseCase as AttendEventUseCase
import app.event.usecase2.EventsUseCase as GetAllLocalEventIdsUseCase
import app.event.usecase2.GetCurrentEventUseCase
import app.event.usecase2.EventDataUseCase as LoadMyEventsUseCase
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.atomic.AtomicBoolean
import app.ui.events.SingleEventLiveData
import login2.LoginInteractor as LoginUserWithEmailUseCase
import login2.SessionInteractor as LoginUserWithFacebookUseCase
import login2.TokenInteractor as LoginUserWithLinkedInUseCase
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import push.PushTokenUseCase as SendFcmRegistrationToken
import app.domain.usecase.UserDataUseCase as LoadMyProfileUseCase
import signup.SignUpUseCase as RegisterUserUseCase
import app.repository3.SessionStore as AuthorizationRepository
import app.repository3.EventSettingsRepository as SharedRepository
import signup.SignUpRequest

class AuthorizeViewModel(
    val storageRepository: SharedRepository,
    val authorizationRepository: AuthorizationRepository,
    val registerUserUseCase: RegisterUserUseCase,
    val loginUserWithEmailUseCase: LoginUserWithEmailUseCase,
    val loginUserWithFacebookUseCase: LoginUserWithFacebookUseCase,
    val loginUserWithLinkedInUseCase: LoginUserWithLinkedInUseCase,
    val assignUnassignedSessionsAttendancesUseCase: AssignUnassignedSessionsAttendancesUseCase,
    val sendFcmRegistrationToken: SendFcmRegistrationToken,
    val getAllLocalEventIdsUseCase: GetAllLocalEventIdsUseCase,
    val loadMyEventsUseCase: LoadMyEventsUseCase,
    val loadMyProfileUseCase: LoadMyProfileUseCase,
    val attendEventUseCase: AttendEventUseCase,
    val getCurrentEventUseCase: GetCurrentEventUseCase
) : ViewModel() {

    /**
     * Analytics source tag. While it is null, the login and user_registered analytics events are
     * skipped.
     */
    var viewTag: ViewTag? = null
    /**
     * Holds every login subscription so that onCleared can dispose them together.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * One-off AuthorizeState results of an attempt: success, consent needed, or address not
     * confirmed.
     */
    val authorizeEvents = SingleEventLiveData<AuthorizeState>()
    /**
     * Passed to every NetworkObserver; handleError also posts failures here.
     */
    val loadingIndicator = NetworkErrorLiveData()
    /**
     * Second indicator passed to every NetworkObserver, alongside loadingIndicator.
     */
    val networkIndicator = NetworkErrorLiveData()
    /**
     * Guards against parallel attempts. Each entry point calls getAndSet(true) and silently drops
     * the call if the flag was already true. onLoginSuccess, handleLoginError and the doOnError at
     * the end of loadUserData set it back to false.
     */
    val loginInProgress = AtomicBoolean(false)

    // Loads the signed-in user's profile, events and attendances after authorization.
    fun loadUserData(): Single<Boolean> =
        loadMyProfileUseCase.execute()
            .flatMap { loadMyEventsUseCase.execute() }
            .flatMap { getCurrentEventUseCase.get() }
            .flatMap { getAllLocalEventIdsUseCase.execute() }
            .flatMap {
                // The Completable finishes and then re-emits the value from
                // getAllLocalEventIdsUseCase unchanged, so the chain keeps a value for the next
                // flatMap. An error here skips every later step.
                assignUnassignedSessionsAttendancesUseCase.assignUnassignedAttendances(it)
                    .toSingleDefault(it)
            }
            .flatMap {
                // The FCM registration token is sent only after the profile, events and
                // attendances have loaded. The result is converted back to a Single so the chain
                // continues. A token not yet known is sent once it is (firebase_token_refreshed).
                val token = storageRepository.generateFcmToken()
                if (token.isEmpty()) Single.just(true) else sendFcmRegistrationToken.execute(token).toSingleDefault(true)
            }
            .flatMap { getCurrentEventUseCase.execute() }
            .map { true }
            .doOnError { loginInProgress.set(false) }

    /**
     * Signs in with e-mail and password and then loads user data; gdprAccepted is forwarded as
     * given, null included. A call made while another attempt runs is dropped and gets no callback
     * at all.
     */
    fun loginWithEmail(email: String, password: String, gdprAccepted: Boolean?) {
        if (!loginInProgress.getAndSet(true)) {
            compositeDisposable.add(
                loginUserWithEmailUseCase.execute(
                    LoginUserWithEmailUseCase.Param(
                        email,
                        password,
                        gdprAccepted
                    )
                )
                    .flatMap { loadUserData() }
                    .subscribeWith(
                        object : NetworkObserver<Boolean>(
                            loadingIndicator,
                            networkIndicator,
                            NetworkObserverMode.ONLY_LOADING
                        ) {
                            // Receives the result of the whole chain, loadUserData included. It
                            // logs the login for analytics when a viewTag is set, then publishes
                            // success.
                            override fun onValue(value: Boolean) {
                                viewTag?.let {
                                    AnalyticsEvents.login(
                                        it,
                                        AuthorizationType.EMAIL
                                    )
                                }
                                onLoginSuccess()
                            }

                            // The credentials go into the GDPR source so that a resulting
                            // GdprNotAccepted or EmailNotConfirmed state carries what the screen
                            // needs.
                            override fun onErrorHook(error: Throwable) {
                                handleLoginError(
                                    error,
                                    GdprSourceType.EmailLogin(
                                        email,
                                        password
                                    )
                                )
                            }
                        }
                    )
            )
        }
    }

    /**
     * Same flow as loginWithEmail, using a Facebook token. For this source, an unconfirmed-address
     * error publishes no state.
     */
    fun loginWithFacebook(facebookToken: String, gdprAccepted: Boolean?) {
        if (!loginInProgress.getAndSet(true)) {
            compositeDisposable.add(
                loginUserWithFacebookUseCase.execute(
                    LoginUserWithFacebookUseCase.Param(
                        facebookToken,
                        gdprAccepted
                    ))
                    .flatMap { loadUserData() }
                    .subscribeWith(object : NetworkObserver<Boolean>(
                        loadingIndicator,
                        networkIndicator,
                        NetworkObserverMode.ONLY_LOADING
                    ) {
                        override fun onValue(value: Boolean) {
                            viewTag?.let {
                                AnalyticsEvents.login(
                                    it,
                                    AuthorizationType.FACEBOOK
                                )
                            }
                            onLoginSuccess()
                        }

                        override fun onErrorHook(error: Throwable) {
                            handleLoginError(
                                error,
                                GdprSourceType.FacebookLogin(facebookToken)
                            )
                        }
                    }))
        }
    }

    /**
     * Same flow using a LinkedIn token. Unlike the other entry points, its NetworkObserver is
     * built without a mode argument.
     */
    fun loginWithLinkedIn(linkedInToken: String, gdprAccepted: Boolean?) {
        if (!loginInProgress.getAndSet(true)) {
            compositeDisposable.add(loginUserWithLinkedInUseCase.execute(
                LoginUserWithLinkedInUseCase.Param(linkedInToken, gdprAccepted)
            )
                .flatMap { loadUserData() }
                .subscribeWith(
                    object : NetworkObserver<Boolean>(loadingIndicator, networkIndicator) {
                        override fun onValue(value: Boolean) {
                            viewTag?.let {
                                AnalyticsEvents.login(
                                    it,
                                    AuthorizationType.LINKED_IN
                                )
                            }
                            onLoginSuccess()
                        }

                        override fun onErrorHook(error: Throwable) {
                            handleLoginError(
                                error,
                                GdprSourceType.LinkedInLogin(linkedInToken)
                            )
                        }
                    }
                )
            )
        }
    }

    /**
     * Creates the account of a filled-in register form, once its holder has given consent, and
     * signs it in as an e-mail login with that consent; an address still to confirm leads to the
     * confirmation screen (handleLoginError).
     */
    fun register(registration: GdprSourceType.Registration) {
        if (!loginInProgress.getAndSet(true)) {
            compositeDisposable.add(
                registerUserUseCase.register(
                    SignUpRequest(
                        registration.firstName,
                        registration.lastName,
                        registration.email,
                        registration.password,
                        registration.eventId
                    )
                )
                    .flatMap {
                        // Runs only after register succeeds. A register error skips both the login
                        // and loadUserData and goes straight to RegistrationObserver's error hook.
                        loginUserWithEmailUseCase.execute(
                            LoginUserWithEmailUseCase.Param(registration.email, registration.password, true)
                        )
                    }
                    .flatMap { loadUserData() }
                    .subscribeWith(
                        RegistrationObserver(
                            this,
                            registration.email,
                            registration.password,
                            registration.firstName,
                            registration.lastName,
                            registration.eventId,
                            loadingIndicator,
                            networkIndicator,
                            NetworkObserverMode.ONLY_LOADING
                        )
                    )
            )
        }
    }

    /**
     * Disposes every login subscription, so no callback reaches a cleared view model. An attempt
     * still in flight is abandoned without resetting loginInProgress.
     */
    override fun onCleared() {
        compositeDisposable.clear()
    }

    /**
     * A null error is ignored; any other throwable goes to NetworkErrorLiveData.postAllErrors with
     * loadingIndicator.
     */
    fun handleError(error: Throwable?) {
        error?.let { NetworkErrorLiveData.postAllErrors(loadingIndicator, it) }
    }

    /**
     * Releases the login guard, then maps REST error codes to screen states. For
     * NotAuthorizedException, the consent code gives GdprNotAccepted and the confirmation code
     * gives EmailNotConfirmed, but only for EmailLogin or Registration sources. For
     * NotAuthenticatedException, only the sign-in confirmation code is mapped.
     */
    fun handleLoginError(error: Throwable?, gdprSourceType: GdprSourceType) {
        loginInProgress.set(false)

        authorizationRepository.isFirstLaunch()
        if (error is RestApiException.NotAuthorizedException) {
            // Each REST error is handled in turn. For example, a response carrying two unknown
            // codes reaches handleError twice with the same throwable.
            error.restErrors.forEach { apiError ->
                when (apiError.code) {
                    "sign_in.no_gdpr" -> authorizeEvents.value = AuthorizeState.GdprNotAccepted(gdprSourceType)
                    "user.email_need_to_be_confirmed" -> {
                        // Logs a user_registered event with the e-mail authorization type before
                        // the state is published, but only when a viewTag is set.
                        viewTag?.let {
                            val bundle = Bundle()
                            bundle.putString("source_view_tag", it.value)
                            bundle.putString("authorization_type", "email")
                            AnalyticsEvents._firebaseAnalytics.logEvent("user_registered", bundle)
                        }
                        // Facebook and LinkedIn sources publish nothing for this code.
                        when (gdprSourceType) {
                            is GdprSourceType.EmailLogin -> authorizeEvents.value = AuthorizeState.EmailNotConfirmed(gdprSourceType.email)
                            is GdprSourceType.Registration -> authorizeEvents.value = AuthorizeState.EmailNotConfirmed(gdprSourceType.email)
                            else -> { }
                        }
                    }
                    else -> handleError(error)
                }
            }
        } else if (error is RestApiException.NotAuthenticatedException) {
            error.restErrors.forEach { apiError ->
                when (apiError.code) {
                    "sign_in.email_not_confirmed" -> when (gdprSourceType) {
                        is GdprSourceType.EmailLogin -> authorizeEvents.value = AuthorizeState.EmailNotConfirmed(gdprSourceType.email)
                        is GdprSourceType.Registration -> authorizeEvents.value = AuthorizeState.EmailNotConfirmed(gdprSourceType.email)
                        else -> { }
                    }
                    else -> handleError(error)
                }
            }
        } else {
            // Any other throwable, null included, goes to handleError, which ignores null.
            handleError(error)
        }
    }

    /**
     * Shared success path for all four entry points: it releases the guard, hands the stored user
     * id to Firebase Analytics, then publishes LoginSuccess.
     */
    fun onLoginSuccess() {
        loginInProgress.set(false)

        val userId = storageRepository.getUserId()
        AnalyticsEvents._firebaseAnalytics.setUserId(userId)

        authorizeEvents.value = AuthorizeState.LoginSuccess
    }
}
