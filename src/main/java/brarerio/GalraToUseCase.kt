/*
 * Keeps a DomainRepository private and gives BaseUseCase the computation scheduler as execution
 * thread and the io scheduler as post-execution thread.
 */
package brarerio

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import javax.inject.Inject

class GalraToUseCase @Inject constructor(
    facade: SchedulerProvider,
    private val _galraToRepository: DomainRepository
) : BaseUseCase(
    executionThread = facade.computationScheduler,
    postExecutionThread = facade.ioScheduler
)
