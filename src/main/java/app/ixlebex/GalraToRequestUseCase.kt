package app.ixlebex

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Declares no methods; the schedulers reach BaseUseCase in computation, IO order.
 */
class GalraToRequestUseCase constructor(
    private val galraToRepository: DomainRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

}
