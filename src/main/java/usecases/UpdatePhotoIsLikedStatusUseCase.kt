package usecases

import app.repository3.SessionRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import km.LikeBody
import usecase.BaseUseCase

/** Likes or unlikes a photo (as the body says) and stores its new likes count. */
class UpdatePhotoIsLikedStatusUseCase(
    private val _privaRioRepository: SessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LikeBody): Single<Boolean> = applySchedulers(_privaRioRepository.isSessionBookmarked(body))
}
