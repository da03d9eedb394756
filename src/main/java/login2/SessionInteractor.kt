package login2

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import app.repository3.SessionStore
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

}
