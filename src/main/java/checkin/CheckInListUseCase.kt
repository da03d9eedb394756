package checkin

import app.repository3.AuthRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Passes 1 where the other check-in use cases pass 2.
 */
class CheckInListUseCase(
        private val _checkInRepository: AuthRepository,
        schedulersFacade: SchedulerProvider,
) : BaseUseCase(
        schedulersFacade.getComputationScheduler(),
        schedulersFacade.getIoScheduler(),
        1
) {
    /** The check-in store, under the name the check-in list's view model reads. */
    val repository get() = _checkInRepository
}
