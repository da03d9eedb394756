package tickets

import app.repository3.TicketReservationRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Loads the current user's tickets from the backend into the store (current_user/tickets), which
 * the observing use cases read.
 */
class LoadUserTicketsUseCase(
    schedulersFacade: SchedulerProvider,
    private val ticketsRepository: TicketReservationRepository
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2) {

    fun execute(): Single<Boolean> = execute(ticketsRepository.isReservationOpen())
}
