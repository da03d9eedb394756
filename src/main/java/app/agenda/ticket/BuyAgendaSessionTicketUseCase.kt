/*
 * Buys one agenda session ticket by handing the body to the session repository's buyTicket. The
 * Single it returns goes through applySchedulers, which uses the computation scheduler for
 * execution and the IO scheduler for post-execution.
 */
package app.agenda.ticket

import app.repository3.AgendaSessionRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import io.reactivex.Single

class BuyAgendaSessionTicketUseCase(
    private val _sessionsRepository: AgendaSessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler(),
    2
) {

    fun execute(body: BuyAgendaSessionTicketDomainBody): Single<Boolean> = applySchedulers(_sessionsRepository.buyTicket(body))
}
