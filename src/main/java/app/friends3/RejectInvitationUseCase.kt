/*
 * Holds the user profile repository and passes the computation and IO schedulers, plus 2, to
 * BaseUseCase; it declares no methods.
 */
package app.friends3

import app.repository3.UserProfileRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class RejectInvitationUseCase(
    val _friendsRepository: UserProfileRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
)
