/*
 * hasFriends returns the Single from the profile repository's isProfileComplete, wrapped by
 * applySingle. It is the only friends use case here that passes 3 to BaseUseCase.
 */
package app.friends3

import app.repository3.UserProfileRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

class HasFriendsUseCase(
    val _friendsRepository: UserProfileRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    3
) {

    fun hasFriends(): Single<Boolean> {
        return applySingle(_friendsRepository.isProfileComplete())
    }
}
