package login2

import app.eventlist.DelegatingCallback
import operators.FlatMapSingle
import reactive.Single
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
        // The login Single is flat-mapped through a callback bound to this interactor, then
        // wrapped by execute.
        return execute(FlatMapSingle(loginSingle, DelegatingCallback(this, 25)))
    }

}
