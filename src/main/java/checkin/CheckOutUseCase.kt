package checkin

import app.repository3.AuthRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Takes the same scheduler pair from the provider as CheckInUseCase.
 */
class CheckOutUseCase(
    private val _checkInRepository: AuthRepository,
    schedulersFacade: SchedulerProvider,
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
)
