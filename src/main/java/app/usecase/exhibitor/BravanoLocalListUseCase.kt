/*
 * Wraps the exhibitor id in a DayRequest and passes the repository's getQuiz Flowable through
 * BaseUseCase.applySchedulers. The base uses computation and io schedulers from the provider, with
 * 0 as its third argument.
 */
package app.usecase.exhibitor

import app.repository3.QuizRepository
import app.exhibitor.ExhibitorDomainModel
import app.rx.SchedulerProvider
import domain.bravano.DayRequest
import io.reactivex.Flowable
import usecase.BaseUseCase

class BravanoLocalListUseCase constructor(
    private val _bravanoRepository: QuizRepository,
    schedulersFacade: SchedulerProvider
): BaseUseCase(executionThread = schedulersFacade.computationScheduler, postExecutionThread = schedulersFacade.ioScheduler, 0) {

    /** An exhibitor with its contacts, tags, stands and files, again on each change. */
    fun observeExhibitor(exhibitorId: Int): Flowable<ExhibitorDomainModel> =
        applySchedulers(_bravanoRepository.getQuiz(DayRequest(exhibitorId)))
}
