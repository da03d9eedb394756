/*
 * Holds the agenda session repository, which SyncSessionAttendancesUseCase reaches through this
 * object to send attendances; it declares no methods.
 */
package app.sessions

import app.repository3.AgendaSessionRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class SendSessionsAttendancesUseCase(
    facade: SchedulerProvider, val _sessionsRepository: AgendaSessionRepository
) : BaseUseCase(
    facade.getComputationScheduler(),
    facade.getIoScheduler(),
    2
)
