/*
 * Passes a report body to the repository's isSessionOpen call and returns that Single<Boolean>,
 * wrapped by applySchedulers with the provider's computation and io schedulers given to the base.
 */
package privario

import app.repository3.SessionRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import km.ReportBody
import usecase.BaseUseCase

/** Reports a photo of a photo-booth component. */
class ReportPhotoUseCase(
    @JvmField val repository: SessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: ReportBody): Single<Boolean> = applySchedulers(repository.isSessionOpen(body))
}
