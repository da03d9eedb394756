package app.usecase.exhibitor

import app.repository3.QuizRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase

/**
 * Unlike the list use case, passes 0 as the third BaseUseCase argument.
 */
class BravanoLocalListUseCase constructor(
    private val _bravanoRepository: QuizRepository,
    schedulersFacade: SchedulerProvider
): BaseUseCase(computationScheduler = schedulersFacade.computationScheduler, ioScheduler = schedulersFacade.ioScheduler, 0) {
}
