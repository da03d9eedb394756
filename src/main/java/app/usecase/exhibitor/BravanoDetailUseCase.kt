/*
 * Takes the repository's getQuizQuestions Single for a search body and returns it through
 * BaseUseCase.applySchedulers. The base gets the provider's computation scheduler for execution,
 * its io scheduler for post-execution, and 2 as the third argument.
 */
package app.usecase.exhibitor

import app.exhibitor.ExhibitorDomainModel
import app.repository3.QuizRepository
import app.rx.SchedulerProvider
import domain.bravano.SearchBravanoDomainBody
import io.reactivex.Single
import usecase.BaseUseCase

class BravanoDetailUseCase constructor(
    private val _bravanoRepository: QuizRepository,
    schedulersFacade: SchedulerProvider
): BaseUseCase(executionThread = schedulersFacade.computationScheduler, postExecutionThread = schedulersFacade.ioScheduler, 2) {

    /** The component's stored exhibitors whose name, subname or tags hold the phrase. */
    fun searchBravano(body: SearchBravanoDomainBody): Single<List<ExhibitorDomainModel>> =
        applySchedulers(_bravanoRepository.getQuizQuestions(body))
}
