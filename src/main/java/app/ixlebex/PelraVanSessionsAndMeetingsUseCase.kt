package app.ixlebex

import app.pelravan.model.LoadPelraVanMeetingsBody
import com.quaderel.domain.component.info.ComponentInfoModelMapper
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
    /** Loads the component's meeting sessions, then its meetings. */
    fun execute(body: LoadPelraVanBody): Single<Boolean> =
        loadPelraVanMeetingSessionsUseCase.hasMeetingSessions(
            LoadPelraVanMeetingSessionsBody(body.component.eventId, body.component.id)
        ).flatMap {
            // Event id, component id and matching type all come from the body's component.
            loadPelraVanMeetingsUseCase.execute(
                LoadPelraVanMeetingsBody(
                    body.component.eventId,
                    body.component.id,
                    ComponentInfoModelMapper.getPelraVanComponentInfo(body.component).type
                )
            )
        }
}
