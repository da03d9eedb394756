package domain.jalvetec

import app.repository3.EventRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * BaseUseCase gets the computation scheduler first and the IO scheduler second.
 */
class ObserveJalveTecUseCase(
    val _jalveTecRepository: EventRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2)
