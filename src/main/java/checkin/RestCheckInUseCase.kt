package checkin

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Uses DomainRepository instead of the AuthRepository the other check-in use cases take.
 */
class RestCheckInUseCase(
        private val _galraToRepository: DomainRepository,
        schedulersFacade: SchedulerProvider,
) : BaseUseCase(
        schedulersFacade.getComputationScheduler(),
        schedulersFacade.getIoScheduler(),
        2
)
