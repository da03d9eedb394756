package app.event.usecase2

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Declares no methods and only passes the schedulers to BaseUseCase.
 */
class RestSchedulerUseCase constructor(
    schedulersFacade: SchedulerProvider,
    private val _galraToRepository: DomainRepository,
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2)
