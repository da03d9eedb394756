/*
 * Holds the user profile repository and passes the computation and IO schedulers, plus 1, to
 * BaseUseCase; it declares no methods.
 */
package app.friends3

import app.repository3.UserProfileRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class ObserveInvitationsUseCase(
    val _friendsRepository: UserProfileRepository,
    schedulers: SchedulerProvider
) : BaseUseCase(
    schedulers.getComputationScheduler(),
    schedulers.getIoScheduler(),
    1
)
