package app.domain.usecase

import app.repository3.UserRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Declares no methods. It only builds BaseUseCase with its schedulers and the value 1; the profile
 * editor observes the stored user through [userRepository].
 */
class UserInfoUseCase(
    val _userRepository: UserRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler(),
    1
) {
    val userRepository get() = _userRepository
}
