/*
 * Keeps a meeting repository and passes the computation and IO schedulers to BaseUseCase with 0 as
 * the third argument; it declares no methods.
 */
package app.ixlebex

import app.repository3.PelraVanMeetingRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class PelraVanHistoryUseCase constructor(
    private val pelraVanRepository: PelraVanMeetingRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    0
) {

}
