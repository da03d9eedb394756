package app.sessions

import app.repository3.AgendaSessionRepository
import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Observable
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
) {

    /**
     * Sends the sessions that were added to my schedule while no one was signed in, event by
     * event, now that a user is; an event with none sends nothing.
     */
    fun assignUnassignedAttendances(eventIds: List<Int>): Completable =
        execute(Observable.fromIterable(eventIds).concatMapCompletable { eventId ->
            _sessionsRepository.getSessionSpeakers(eventId).flatMapCompletable { attendances ->
                if (attendances.isEmpty()) Completable.complete()
                else _sessionsRepository.sendAttendances(eventId, attendances).ignoreElement()
            }
        })
}
