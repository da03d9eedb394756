package app.usecase.exhibitor

import app.repository3.QuizRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Same wiring as the list and favourites use cases, also passing 2 to BaseUseCase.
 */
class BravanoDetailUseCase constructor(
    private val _bravanoRepository: QuizRepository,
    schedulersFacade: SchedulerProvider
): BaseUseCase(executionThread = schedulersFacade.computationScheduler, postExecutionThread = schedulersFacade.ioScheduler, 2)
