package signup

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import app.repository3.SessionStore
import io.reactivex.Single
import register.RegisterResultDomainModel
import usecase.BaseUseCase

/** Creates an account (sign_up); the new account's tokens become the session. */
class SignUpUseCase(
    schedulersFacade: SchedulerProvider,
    val repository: DomainRepository,
    val sessionStore: SessionStore
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler()
) {

    fun register(request: SignUpRequest): Single<RegisterResultDomainModel> =
        execute(repository.signUp(request).doOnSuccess {
            sessionStore.setRefreshToken(it.refreshToken)
            sessionStore.setExpirationDate(it.expirationDate)
            sessionStore.setToken(it.token)
        })
}

/** The sign-up request; the repository names it getPollStatus. */
fun DomainRepository.signUp(request: SignUpRequest): Single<RegisterResultDomainModel> = getPollStatus(request)
