package login2

import io.reactivex.Single
import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import app.repository3.SessionStore
import usecase.BaseUseCase

/**
 * Passes the computation scheduler first and the IO scheduler second to BaseUseCase; keep this
 * order.
 */
class LoginInteractor(
    _galraToRepository: DomainRepository,
    _authorizationRepository: SessionStore,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler()
) {

    private val galraToRepository = _galraToRepository
    private val authorizationRepository = _authorizationRepository

    fun login(loginWithEmailDomainBody: LoginWithEmailDomainBody): Single<LoginDomainModel> {
        val loginSingle = galraToRepository.loginWithEmail(loginWithEmailDomainBody)
        // The session keeps the tokens of a successful login, then execute wraps the Single.
        return execute(loginSingle.doOnSuccess { authorizationRepository.keepSession(it) })
    }

    /** The form the authorization view model calls: e-mail, password and the consent answer. */
    class Param(val email: String, val password: String, val gdprAccepted: Boolean?)

    fun execute(param: Param): Single<LoginDomainModel> =
        login(LoginWithEmailDomainBody(param.email, param.password, param.gdprAccepted))

}
