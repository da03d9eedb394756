/*
 * Two entry points share one decline body. hasMeetingSessions returns the isMeetingDeclined Single
 * as it is. invoke first waits for that same call and then reads the notes for the body's event
 * and component.
 */
package app.ixlebex

import app.pelravan.model.DeclinePelraVanMeetingBody
import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase
import app.pelravan.PelraVanDayWithSessionsDomainModel
import app.pelravan.model.GetPelraVanMeetingNotesBody

class LoadPelraVanMeetingSessionsUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {
    fun hasMeetingSessions(body: DeclinePelraVanMeetingBody): Single<Boolean> {
        return scheduleSingle(pelraVanRepository.isMeetingDeclined(body))
    }

    /** The sessions are loaded and stored, then read back by the event's days. */
    operator fun invoke(body: DeclinePelraVanMeetingBody): Single<List<PelraVanDayWithSessionsDomainModel>> =
        scheduleSingle(pelraVanRepository.isMeetingDeclined(body).flatMap {
            // The Boolean from the first call is ignored; only its success lets this read start,
            // and an error there skips it. firstOrError takes the first list from the notes stream
            // and fails if the stream completes without emitting, so the Single ends after one
            // list.
            pelraVanRepository.getMeetingNotes(GetPelraVanMeetingNotesBody(body.eventId, body.componentId)).firstOrError()
        })
}
