package login2

import app.domain.repository.DomainRepository
import app.repository3.SessionStore
import io.reactivex.Single

/** The interactors name the repository's sign-in requests so. */
fun DomainRepository.loginWithEmail(body: LoginWithEmailDomainBody): Single<LoginDomainModel> = getUploadProgress(body)

fun DomainRepository.loginWithFacebook(body: LoginWithFacebookDomainBody): Single<LoginDomainModel> = loadResult(body)

fun DomainRepository.loginWithLinkedIn(body: LoginWithLinkedInDomainBody): Single<LoginDomainModel> = getUploadResult(body)

/** Keeps the tokens of a login as the session, and the user as authorized (isEnabled sets the flag that isAuthorized reads). */
fun SessionStore.keepSession(login: LoginDomainModel) {
    setRefreshToken(login.refreshToken)
    setExpirationDate(login.expirationDate)
    setToken(login.token)
    isEnabled()
}
