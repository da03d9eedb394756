package app.map

import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Work runs on the computation scheduler and results arrive on io.
 */
class InteractiveMapInitializer(
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionScheduler = schedulersFacade.getComputationScheduler(),
    postExecutionScheduler = schedulersFacade.getIoScheduler()
) {
}
