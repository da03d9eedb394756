/*
 * Returns one agenda session ticket by passing the body to the session repository's deleteTicket.
 * The repository call happens as soon as execute runs, and applySchedulers then wraps the Single
 * it returns.
 */
package app.agenda.ticket

import app.repository3.AgendaSessionRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import io.reactivex.Single

class DeleteAgendaSessionTicketUseCase(
    private val _sessionsRepository: AgendaSessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler(),
    2
) {

    fun execute(body: DeleteAgendaSessionTicketDomainBody): Single<Boolean> = applySchedulers(_sessionsRepository.deleteTicket(body))
}
