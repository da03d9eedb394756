package app.domain.usecase

import app.repository3.UserRepository
import app.rx.SchedulerProvider
import base.BaseUseCase

/**
 * Declares no methods. It only builds BaseUseCase with its schedulers and the value 3.
 */
class UserDataUseCase(
    val _userRepository: UserRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    computingThreadScheduler = schedulersFacade.getComputationScheduler(),
    ioThreadScheduler = schedulersFacade.getIoScheduler(),
    3
)
