package domain.jalvetec

import app.repository3.EventRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * BaseUseCase gets the computation scheduler first and the IO scheduler second.
 */
class ObserveJalveTecUseCase(
    val _jalveTecRepository: EventRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2) {

    /** Loads the audio-visuals component's categories and items from the backend into the database. */
    fun execute(body: Argument): Single<Boolean> =
        applySchedulers(_jalveTecRepository.isEventRegistered(body))
}
