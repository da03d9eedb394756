package app.usecase.exhibitor

import app.repository3.QuizRepository
import app.rx.SchedulerProvider
import domain.bravano.LoadBravanoDomainBody
import io.reactivex.Single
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
) {

    /** Loads the exhibitor component's exhibitors from the backend into the database. */
    fun execute(body: LoadBravanoDomainBody): Single<Boolean> =
        applySchedulers(_bravanoRepository.isQuizCompleted(body))
}
