/*
 * Streams the repository's session speakers result for a body, with the schedulers this use case
 * was built with, as an Observable.
 */
package usecases

import app.repository3.SessionRepository
import app.rx.SchedulerProvider
import io.reactivex.Observable
import km.SessionSpeakersDomainBody
import privario.PrivaRioDomainModel
import usecase.BaseUseCase

/** One stored photo with its poster, again whenever it changes. */
class ObservePhotoBoothPhotoUseCase(
    private val _privaRioRepository: SessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    /**
     * The repository's result is turned into an Observable, then passed through BaseUseCase's
     * applySchedulers.
     */
    fun execute(body: SessionSpeakersDomainBody): Observable<PrivaRioDomainModel> =
        applySchedulers(_privaRioRepository.getSessionSpeakers(body).toObservable())
}
