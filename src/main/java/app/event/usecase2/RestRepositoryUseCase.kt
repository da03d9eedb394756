package app.event.usecase2

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Declares no methods and only configures the schedulers through BaseUseCase.
 */
class RestRepositoryUseCase constructor(
    facade: SchedulerProvider,
    private val _galraToRepository: DomainRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2)
