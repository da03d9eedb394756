/*
 * Use case holding the domain repository; it runs through BaseUseCase on the computation scheduler
 * and posts results on the IO scheduler.
 */
package remindpassword2

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class RemindPasswordUseCase internal constructor(
    schedulersFacade: SchedulerProvider,
    val repository: DomainRepository
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler()
)
