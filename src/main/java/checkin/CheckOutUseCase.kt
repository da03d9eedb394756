/*
 * Checks a user out by passing a CheckOutUserBody to the auth repository, wrapped by
 * applySchedulers and returning a Single of the user.
 */
package checkin

import app.checkin2.CheckOutUserBody
import app.repository3.AuthRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Passes the computation and I/O schedulers, and 2, to BaseUseCase.
 */
class CheckOutUseCase(
    private val _checkInRepository: AuthRepository,
    schedulersFacade: SchedulerProvider,
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {
    /** The repository's check-out call is the one that takes a CheckOutUserBody (loginWithSocial). */
    fun checkOut(body: CheckOutUserBody): Single<UserDomainModel> =
        applySchedulers(_checkInRepository.loginWithSocial(body))
}
