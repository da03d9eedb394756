package app.event.usecase2

import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Declares no methods and only configures the schedulers through BaseUseCase.
 */
class EventsObserverUseCase constructor(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 1)
