package app.event.usecase

import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * This takes only the events repository and uses the computation and IO schedulers with 2.
 */
class GetEventsUseCase(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository
) : BaseUseCase(
    executionThread = facade.getComputationScheduler(),
    postExecutionThread = facade.getIoScheduler(),
    2
) {
    // The store under the name that the profile screen reads.
    val repository get() = _eventsRepository
}
