/*
 * Streams the user's stored session tickets: execute hands the repository's getReservationList
 * Flowable to BaseUseCase.execute, whose constructor gets the computation and io schedulers and 2.
 */
package tickets

import app.repository3.TicketReservationRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import io.reactivex.Flowable
import usecase.BaseUseCase

/** The stored session tickets of the user. */
class ObserveAgendaSessionTicketsUseCase(
    schedulersFacade: SchedulerProvider,
    private val ticketsRepository: TicketReservationRepository
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2) {

    fun execute(): Flowable<List<AgendaSessionTicketReservationDomainModel>> = execute(ticketsRepository.getReservationList())
}
