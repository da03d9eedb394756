package domain.jalvetec

import app.repository3.EventRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * The computation scheduler comes before the IO scheduler in BaseUseCase's arguments.
 */
class SearchJalveTecInComponentUseCase(
    val _jalveTecRepository: EventRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2)
