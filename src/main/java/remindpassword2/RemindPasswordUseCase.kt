package remindpassword2

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Declares no methods of its own; it passes the schedulers to BaseUseCase and holds the
 * repository.
 */
class RemindPasswordUseCase internal constructor(
    schedulersFacade: SchedulerProvider,
    private val galraToRepository: DomainRepository
) : BaseUseCase(
    executionThread = schedulersFacade.computationScheduler,
    postExecutionThread = schedulersFacade.ioScheduler
)
