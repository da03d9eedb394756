package app.usecase.exhibitor

import app.repository3.QuizRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Shares QuizRepository with the other exhibitor use cases and passes 2 to BaseUseCase.
 */
class BravanoListUseCase constructor(
    private val _bravanoRepository: QuizRepository,
    schedulersFacade: SchedulerProvider
): BaseUseCase(executionThread = schedulersFacade.computationScheduler, postExecutionThread = schedulersFacade.ioScheduler, 2) {

}
