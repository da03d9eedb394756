/*
 * Sets up a use case over an EventComponentRepository, with the computation scheduler for
 * execution and the IO scheduler for post-execution.
 */
package app.event.usecase

import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

internal class GetEventDetailsUseCase(
    schedulers: SchedulerProvider,
    private val _eventRepository: EventComponentRepository
) : BaseUseCase(
    executionThread = schedulers.getComputationScheduler(),
    postExecutionThread = schedulers.getIoScheduler(),
    2
)
