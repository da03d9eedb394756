/*
 * Hands the repository's getCurrentUser Single to BaseUseCase. The computation scheduler is given
 * as the execution thread and IO as the post-execution thread.
 */
package app.domain.usecase

import app.repository3.UserRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Loads the signed-in user's profile from the server into the store.
 */
class UserDataUseCase(
    val _userRepository: UserRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler(),
    3
) {

    /**
     * The zero-argument execute passes the repository's Single to the one-argument execute
     * overload, not back to itself.
     */
    fun execute(): Single<UserDomainModel> = execute(_userRepository.getCurrentUser())
}
