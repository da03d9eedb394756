package login2

import app.domain.repository.DomainRepository
import app.repository3.SessionStore
import qq.o_2

/** The interactors name the repository's sign-in requests so. */
fun DomainRepository.loginWithEmail(body: LoginWithEmailDomainBody): o_2<LoginDomainModel> = getUploadProgress(body)

fun DomainRepository.loginWithFacebook(body: LoginWithFacebookDomainBody): o_2<LoginDomainModel> = loadResult(body)

fun DomainRepository.loginWithLinkedIn(body: LoginWithLinkedInDomainBody): o_2<LoginDomainModel> = getUploadResult(body)

/** Keeps the tokens of a login as the session, and the user as authorized (isEnabled sets the flag that isCleared reads). */
fun SessionStore.keepSession(login: LoginDomainModel) {
    setRefreshToken(login.refreshToken)
    setExpirationDate(login.expirationDate)
    setToken(login.token)
    isEnabled()
}
