package app.usecase.exhibitor

import app.repository3.QuizRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Wired exactly like BravanoListUseCase, including 2 as the third BaseUseCase argument.
 */
class BravanoFavouritesUseCase constructor(
    private val _bravanoRepository: QuizRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.computationScheduler,
    postExecutionThread = schedulersFacade.ioScheduler,
    2
){

}
