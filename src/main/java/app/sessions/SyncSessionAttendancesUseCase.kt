package app.sessions

import app.agenda.usecase.UpdateRemindersUseCase
import app.repository3.AgendaSessionRepository
import app.repository3.EventSettingsRepository
import app.data.schedule.UpdateRemindersForAgendaSessionsDomainBody
import app.rx.SchedulerProvider
import io.reactivex.Single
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
) {

    // Sends the attendances of the current event still held in the store (none sends nothing),
    // then brings the reminders in step with the schedule changes that the send returns.
    fun execute(): Single<Boolean> {
        val eventId = _storageRepository.getThemeColor() ?: return Single.just(false)
        return applySchedulers(_sessionsRepository.getSessionSpeakers(eventId).flatMap { attendances ->
            if (attendances.isEmpty()) Single.just(false)
            else _sendSessionsAttendancesUseCase._sessionsRepository.sendAttendances(eventId, attendances)
                .flatMap { _updateRemindersForAgendaSessionsUseCase.execute(UpdateRemindersForAgendaSessionsDomainBody(it)) }
        })
    }
}
