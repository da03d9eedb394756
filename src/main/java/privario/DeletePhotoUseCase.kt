/*
 * Passes a delete-photo request body to the repository's isSessionNotified call and hands back the
 * Single<Boolean> it returns, wrapped by the base's applySchedulers.
 */
package privario

import app.repository3.SessionRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import km.SessionNotificationBody
import usecase.BaseUseCase

/** Deletes one of my photos from a photo-booth component. */
class DeletePhotoUseCase(
    @JvmField val repository: SessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: SessionNotificationBody): Single<Boolean> = applySchedulers(repository.isSessionNotified(body))
}
