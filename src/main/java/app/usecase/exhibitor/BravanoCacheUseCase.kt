package app.usecase.exhibitor

import app.repository3.QuizRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase

/**
 * Wired identically to BravanoLocalListUseCase, with 0 as BaseUseCase's third argument.
 */
class BravanoCacheUseCase constructor(
    private val _bravanoRepository: QuizRepository,
    schedulersFacade: SchedulerProvider
): BaseUseCase(computationScheduler = schedulersFacade.computationScheduler, ioScheduler = schedulersFacade.ioScheduler, 0) {
}
