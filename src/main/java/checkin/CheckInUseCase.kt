/*
 * Checks a user in through the auth repository, choosing the call by source kind, with the result
 * wrapped by applySchedulers.
 */
package checkin

import app.checkin2.CheckInUserSource
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single
import app.repository3.AuthRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class CheckInUseCase(
    private val _checkInRepository: AuthRepository,
    schedulersFacade: SchedulerProvider,
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler(),
    2
) {
    /**
     * A ticket reservation goes to registerUser, a user UUID to loginWithEmail; this when has no
     * else, so it must cover every CheckInUserSource subtype.
     */
    fun checkIn(source: CheckInUserSource): Single<UserDomainModel> =
        applySchedulers(
            when (source) {
                is CheckInUserSource.TicketReservation -> _checkInRepository.registerUser(source)
                is CheckInUserSource.UserUuid -> _checkInRepository.loginWithEmail(source)
            }
        )
}
