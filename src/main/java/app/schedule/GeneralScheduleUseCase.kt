package app.schedule

import app.repository3.ComponentListRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Declares nothing beyond its constructor and passes 0 as the third BaseUseCase argument.
 */
class GeneralScheduleUseCase (
    schedulersFacade: SchedulerProvider,
    private val generalScheduleRepository: ComponentListRepository
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    0
)
