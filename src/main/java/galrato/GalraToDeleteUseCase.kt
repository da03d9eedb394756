/*
 * Class with no body of its own: @JvmField exposes the DomainRepository as a plain Java field, and
 * BaseUseCase gets computation then io scheduler.
 */
package galrato

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import javax.inject.Inject

class GalraToDeleteUseCase @Inject constructor(
    @JvmField val galraToRepository: DomainRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler)
