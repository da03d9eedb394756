package unavailability.usecase

import app.rx.SchedulerProvider
import io.reactivex.Observable
import unavailability.UnavailabilityRepository
import unavailability.model.DayUnavailability
import usecase.BaseUseCase

/** The event's days with the user's unavailability on each, as the store changes. */
class ObserveDaysWithUnavailabilityUseCase(
    private val repository: UnavailabilityRepository,
    schedulers: SchedulerProvider
) : BaseUseCase(schedulers.getComputationScheduler(), schedulers.getIoScheduler()) {

    fun execute(eventId: Int): Observable<List<DayUnavailability>> = applySchedulers(repository.observeDays(eventId))
}
