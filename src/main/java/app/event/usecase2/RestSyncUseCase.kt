package app.event.usecase2

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Runs the server's events-near-you requests (galraToRepository) on the use-case schedulers.
 */
class RestSyncUseCase constructor(
    schedulers: SchedulerProvider,
    private val _galraToRepository: DomainRepository,
) : BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler, 2) {

    val galraToRepository: DomainRepository get() = _galraToRepository
}
