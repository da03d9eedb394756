package app.sessions

import app.repository3.AgendaSessionRepository
import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Only the two schedulers are read from the facade here. The facade itself is not stored.
 */
class SessionsStorageSyncUseCase(
    val _storageRepository: EventSettingsRepository,
    val _sessionsRepository: AgendaSessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    3
)
