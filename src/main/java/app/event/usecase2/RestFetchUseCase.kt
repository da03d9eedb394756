package app.event.usecase2

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Runs the server's event-list requests (galraToRepository) on the use-case schedulers.
 */
class RestFetchUseCase constructor(
    schedulers: SchedulerProvider,
    private val _galraToRepository: DomainRepository,
) : BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler, 2) {

    val galraToRepository: DomainRepository get() = _galraToRepository
}
