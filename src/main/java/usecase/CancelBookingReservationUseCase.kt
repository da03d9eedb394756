package usecase

import app.booking2.CancelBookingReservationDomainBody
import app.mapper.EventApi
import app.rx.SchedulerProvider
import io.reactivex.Single

/** Cancels a booking reservation at the backend. */
class CancelBookingReservationUseCase(
    private val eventApi: EventApi,
    facade: SchedulerProvider
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    fun execute(body: CancelBookingReservationDomainBody): Single<Boolean> = applySchedulers(Single.wrap(eventApi.isTicketAvailable(body)))
}
