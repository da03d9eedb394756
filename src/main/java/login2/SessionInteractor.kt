package login2

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import app.repository3.SessionStore
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Passes computation then IO schedulers to BaseUseCase in the same order as LoginInteractor.
 */
class SessionInteractor(
    _galraToRepository: DomainRepository,
    _authorizationRepository: SessionStore,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler()
) {

    private val galraToRepository = _galraToRepository
    private val authorizationRepository = _authorizationRepository

    /** The form the authorization view model calls: the service's token and the consent answer. */
    class Param(val facebookToken: String, val gdprAccepted: Boolean?)

    /** Signs in with the token; the session keeps the tokens of a successful login. */
    fun execute(param: Param): Single<LoginDomainModel> =
        execute(galraToRepository.loginWithFacebook(LoginWithFacebookDomainBody(param.facebookToken, param.gdprAccepted))
            .doOnSuccess { authorizationRepository.keepSession(it) })
}
