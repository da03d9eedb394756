package privario

import app.repository3.SessionRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import km.CommentLikeBody
import km.CommentLikeResultDomainModel
import usecase.BaseUseCase

/** Loads a photo-booth component's photos (and their authors) from the backend into the database. */
class LoadPrivaRioUseCase(
    private val _privaRioRepository: SessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: CommentLikeBody): Single<CommentLikeResultDomainModel> =
        applySchedulers(_privaRioRepository.getSessionDetails(body))
}
