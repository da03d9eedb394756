package app.ixlebex

import app.agenda.usecase.MultiTaskFunction
import app.pelravan.model.LoadPelraVanBody
import app.pelravan.model.LoadPelraVanMeetingSessionsBody
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Composes the two load use cases and must be built after both: execute runs the sessions load, then the meetings load.
 */
class PelraVanSessionsAndMeetingsUseCase constructor(
    private val loadPelraVanMeetingSessionsUseCase: LoadPelraVanMeetingSessionsUseCase,
    @JvmField val loadPelraVanMeetingsUseCase: LoadPelraVanMeetingsUseCase,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {
    /** Loads the component's meeting sessions, then its meetings (MultiTaskFunction case 3). */
    fun execute(body: LoadPelraVanBody): Single<Boolean> =
        loadPelraVanMeetingSessionsUseCase.hasMeetingSessions(
            LoadPelraVanMeetingSessionsBody(body.component.eventId, body.component.id)
        ).flatMap(MultiTaskFunction(this, body, 3))
}
