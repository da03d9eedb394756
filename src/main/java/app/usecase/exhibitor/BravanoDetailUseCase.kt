package app.usecase.exhibitor

import app.repository3.QuizRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase

/**
 * Same wiring as the list and favourites use cases, also passing 2 to BaseUseCase.
 */
class BravanoDetailUseCase constructor(
    private val _bravanoRepository: QuizRepository,
    schedulersFacade: SchedulerProvider
): BaseUseCase(computationScheduler = schedulersFacade.computationScheduler, ioScheduler = schedulersFacade.ioScheduler, 2)
