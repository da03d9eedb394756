package app.usecase.exhibitor

import app.repository3.QuizRepository
import app.exhibitor.ExhibitorDomainModel
import app.rx.SchedulerProvider
import io.reactivex.Flowable
import usecase.BaseUseCase

/**
 * Wired identically to BravanoLocalListUseCase, with 0 as BaseUseCase's third argument.
 */
class BravanoCacheUseCase constructor(
    private val _bravanoRepository: QuizRepository,
    schedulersFacade: SchedulerProvider
): BaseUseCase(executionThread = schedulersFacade.computationScheduler, postExecutionThread = schedulersFacade.ioScheduler, 0) {

    /** A component's stored exhibitors, again on each change. */
    fun observeBravanoByComponentId(componentId: Int): Flowable<List<ExhibitorDomainModel>> =
        applySchedulers(_bravanoRepository.getQuizzes(componentId))
}
