package app.domain.usecase

import app.repository3.UserRepository
import app.rx.SchedulerProvider
import base.BaseUseCase
import com.quaderel.domain.user.UserDomainModel

class GetUsersUseCase(
    val _userRepository: UserRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    computingThreadScheduler = schedulersFacade.getComputationScheduler(),
    ioThreadScheduler = schedulersFacade.getIoScheduler(),
    1
) {

    /**
     * Yields the repository's stored user as a qq.h stream after passing it through composeStream.
     */
    fun buildUsersSingle(): qq.h<UserDomainModel> {
        return composeStream(_userRepository.getStoredUser())
    }

}
