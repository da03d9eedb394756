package checkin

import app.repository3.AuthRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Takes the same scheduler pair from the provider as CheckInUseCase.
 */
class CheckInStatusUseCase(
        private val _checkInRepository: AuthRepository,
        schedulersFacade: SchedulerProvider,
) : BaseUseCase(
        schedulersFacade.getComputationScheduler(),
        schedulersFacade.getIoScheduler(),
        2
) {
    /** The check-in store, under the name the check-in list's view model reads. */
    val repository get() = _checkInRepository
}
