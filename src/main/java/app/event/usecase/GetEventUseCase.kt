/*
 * Sets up a use case over an EventComponentRepository on the computation scheduler, with the IO
 * scheduler for post-execution.
 */
package app.event.usecase

import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class GetEventUseCase(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository
) : BaseUseCase(
    executionThread = facade.getComputationScheduler(),
    postExecutionThread = facade.getIoScheduler(),
    2
)
