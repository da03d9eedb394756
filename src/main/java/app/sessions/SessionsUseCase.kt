/*
 * Holds the agenda session repository and passes the computation and IO schedulers, plus 2, to
 * BaseUseCase; it declares no methods.
 */
package app.sessions

import app.repository3.AgendaSessionRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class SessionsUseCase(
    facade: SchedulerProvider, val _sessionsRepository: AgendaSessionRepository
) : BaseUseCase(
    facade.getComputationScheduler(),
    facade.getIoScheduler(),
    2
)
