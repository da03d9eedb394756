package app.map

import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Work runs on the computation scheduler and results arrive on io.
 */
class InteractiveMapInitializer(
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler()
) {
}
