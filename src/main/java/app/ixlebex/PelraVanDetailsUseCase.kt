package app.ixlebex

import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * No methods are declared here; the schedulers reach BaseUseCase, computation before IO.
 */
class PelraVanDetailsUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

}
