package tickets

import app.repository3.TicketReservationRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import kn.CreateTicketReservationDomainBody
import kn.TicketReservationResultDomainModel
import usecase.BaseUseCase

/**
 * The search of the ticket reservations of the user (TicketReservationSearchConfig) that SearchViewModel holds.
 */
class SearchTicketReservationsUseCase(
    private val _ticketsRepository: TicketReservationRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2) {

    /** The user's stored event and session tickets whose event, session or ticket name holds the query. */
    fun search(body: CreateTicketReservationDomainBody): Single<TicketReservationResultDomainModel> =
        applySchedulers(_ticketsRepository.createReservation(body))
}
