package unavailability.usecase

import app.rx.SchedulerProvider
import io.reactivex.Single
import unavailability.UnavailabilityRepository
import usecase.BaseUseCase

/** Loads the user's unavailability in the event from the backend into the store. */
class LoadUnavailabilityUseCase(
    private val repository: UnavailabilityRepository,
    schedulers: SchedulerProvider
) : BaseUseCase(schedulers.getComputationScheduler(), schedulers.getIoScheduler()) {

    fun execute(eventId: Int, timezone: String): Single<Boolean> = applySchedulers(repository.loadUnavailability(eventId, timezone))
}
