package app.ixlebex

import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Composes the two load use cases and must be built after both; it declares no methods of its own.
 */
class PelraVanSessionsAndMeetingsUseCase constructor(
    private val loadPelraVanMeetingSessionsUseCase: LoadPelraVanMeetingSessionsUseCase,
    private val loadPelraVanMeetingsUseCase: LoadPelraVanMeetingsUseCase,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

}
