package app.domain.usecase

import app.repository3.UserRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import com.quaderel.domain.user.UserDomainModel

class GetUsersUseCase(
    val _userRepository: UserRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler(),
    1
) {

    /**
     * Yields the repository's stored user as an Observable stream after passing it through composeStream.
     */
    fun buildUsersSingle(): io.reactivex.Flowable<UserDomainModel> {
        return applySchedulers(_userRepository.getStoredUser())
    }

}
