package app.event.usecase2

import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Declares no methods and only passes the schedulers to BaseUseCase.
 */
class EventsUseCase constructor(
    schedulers: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler, 3)
