package domain.jalvetec

import app.repository3.EventRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Scheduler order matters: computation first, then IO, as BaseUseCase expects.
 */
class SearchJalveTecInCategoryUseCase(
    val _jalveTecRepository: EventRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2)
