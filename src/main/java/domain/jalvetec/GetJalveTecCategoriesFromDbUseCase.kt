/*
 * Holds the event repository on a BaseUseCase built from the provider's computation and IO
 * schedulers, and declares no operations of its own.
 */
package domain.jalvetec

import app.repository3.EventRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class GetJalveTecCategoriesFromDbUseCase(
    val _jalveTecRepository: EventRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2)
