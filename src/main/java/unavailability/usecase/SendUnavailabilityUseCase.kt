package unavailability.usecase

import app.rx.SchedulerProvider
import io.reactivex.Single
import unavailability.UnavailabilityRepository
import unavailability.model.Unavailability
import usecase.BaseUseCase

/** The user's unavailability on all the event's days replaces the backend's and the store's. */
class SendUnavailabilityUseCase(
    private val repository: UnavailabilityRepository,
    schedulers: SchedulerProvider
) : BaseUseCase(schedulers.getComputationScheduler(), schedulers.getIoScheduler()) {

    fun execute(eventId: Int, timezone: String, unavailability: List<Unavailability>): Single<Boolean> =
        applySchedulers(repository.sendUnavailability(eventId, timezone, unavailability))
}
