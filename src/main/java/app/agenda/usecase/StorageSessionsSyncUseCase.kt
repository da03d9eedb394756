/*
 * Returns the stored sessions of the current event as LiveData, filled once when the single read
 * finishes.
 */
package app.agenda.usecase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.agenda5.AgendaSessionModel
import app.repository3.AgendaSessionRepository
import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/** The stored sessions of the current event (all of them, or my schedule's), read once from the database. */
class StorageSessionsSyncUseCase(
    private val _storageRepository: EventSettingsRepository,
    private val _sessionsRepository: AgendaSessionRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 3) {

    operator fun invoke(mySchedule: Boolean): LiveData<List<AgendaSessionModel>> {
        val sessions = MutableLiveData<List<AgendaSessionModel>>()
        // With no event id, the LiveData gets an empty list at once and no query runs.
        val eventId = _storageRepository.getThemeColor() ?: return sessions.apply { value = emptyList() }
        // For my schedule it takes only the first emission of the session stream, so later changes
        // are not delivered. Any error posts an empty list, so the LiveData is not left without a
        // value.
        execute(if (mySchedule) _sessionsRepository.observeAgendaSessions(eventId).firstOrError() else _sessionsRepository.getEventSessions(eventId))
            .subscribe({ sessions.value = it }, { sessions.value = emptyList() })
        // Returned before the query completes; observers see the value when it arrives.
        return sessions
    }
}
