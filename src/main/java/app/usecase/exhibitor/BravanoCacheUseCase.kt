package app.usecase.exhibitor

import app.repository3.QuizRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Wired identically to BravanoLocalListUseCase, with 0 as BaseUseCase's third argument.
 */
class BravanoCacheUseCase constructor(
    private val _bravanoRepository: QuizRepository,
    schedulersFacade: SchedulerProvider
): BaseUseCase(executionThread = schedulersFacade.computationScheduler, postExecutionThread = schedulersFacade.ioScheduler, 0) {
}
