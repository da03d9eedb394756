package app.domain.usecase

import app.repository3.UserRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Declares no methods. It only builds BaseUseCase with its schedulers and the value 1.
 */
class UserInfoUseCase(
    val _userRepository: UserRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler(),
    1
)
