/*
 * Exposes the repository's user-state stream as a Single of Resource<UserDomainModel>, passed
 * through BaseUseCase's applySchedulers. The computation scheduler is given as the execution
 * thread and the IO scheduler as the post-execution thread.
 */
package app.domain.usecase

import app.repository3.UserRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single
import resource.Resource

class GetCurrentUserUseCase(
    val _userRepository: UserRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler(),
    3
) {

    fun buildUserObservable(): Single<Resource<UserDomainModel>> {
        return applySchedulers(_userRepository.observeUserState())
    }

}
