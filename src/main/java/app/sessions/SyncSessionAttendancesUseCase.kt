package app.sessions

import app.agenda.usecase.UpdateRemindersUseCase
import app.repository3.AgendaSessionRepository
import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * The send and reminder use cases are public vals, so callers can reach them directly. The facade
 * is only used during construction.
 */
class SyncSessionAttendancesUseCase(
    facade: SchedulerProvider,
    val _sendSessionsAttendancesUseCase: SendSessionsAttendancesUseCase,
    val _storageRepository: EventSettingsRepository,
    val _sessionsRepository: AgendaSessionRepository,
    val _updateRemindersForAgendaSessionsUseCase: UpdateRemindersUseCase
) : BaseUseCase(
    facade.getComputationScheduler(),
    facade.getIoScheduler(),
    2
)
