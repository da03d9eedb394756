package usecase

import app.booking2.CancelBookingReservationDomainBody
import app.repository3.ExhibitorRepository
import app.rx.SchedulerProvider
import io.reactivex.Single

/** Cancels a booking reservation at the backend and in the booking store. */
class CancelBookingReservationUseCase(
    private val repository: ExhibitorRepository,
    facade: SchedulerProvider
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    fun execute(body: CancelBookingReservationDomainBody): Single<Boolean> = applySchedulers(repository.isExhibitorSaved(body))
}
