package app.ixlebex

import app.repository3.PelraVanMeetingRepository
import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Depends on LoadPelraVanMeetingsUseCase, so that use case must be built first; no methods
 * are declared here.
 */
class PelraVanEventsUseCase constructor(
    private val eventsRepository: EventComponentRepository,
    private val pelraVanRepository: PelraVanMeetingRepository,
    private val loadPelraVanMeetingsUseCase: LoadPelraVanMeetingsUseCase,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

}
