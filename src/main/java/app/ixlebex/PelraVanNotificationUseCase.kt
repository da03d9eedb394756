package app.ixlebex

import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Only the constructor is declared; the schedulers go to BaseUseCase with 2.
 */
class PelraVanNotificationUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {

}
