package tickets

import app.repository3.TicketReservationRepository
import app.rx.SchedulerProvider
import io.reactivex.Flowable
import usecase.BaseUseCase

/** The stored tickets of the user by event: each event's entrance ticket and session tickets. */
class ObserveEventTicketsUseCase(
    schedulersFacade: SchedulerProvider,
    private val ticketsRepository: TicketReservationRepository
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2) {

    fun execute(): Flowable<List<EventTicketItem>> = execute(ticketsRepository.getReservations())
}
