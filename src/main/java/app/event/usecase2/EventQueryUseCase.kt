/*
 * Binds the events repository to the BaseUseCase schedulers; the class declares no methods of its
 * own.
 */
package app.event.usecase2

import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class EventQueryUseCase constructor(
    facade: SchedulerProvider,
    private val _eventsRepository: EventComponentRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2)
