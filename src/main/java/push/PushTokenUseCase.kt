package push

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import io.reactivex.Completable
import io.reactivex.Single
import usecase.BaseUseCase

/** Sends this device's push (FCM) registration token for the signed-in user (user/add_firebase_token). */
class PushTokenUseCase(
    schedulersFacade: SchedulerProvider,
    val repository: DomainRepository
) : BaseUseCase(
    schedulersFacade.getComputationScheduler(),
    schedulersFacade.getIoScheduler()
) {

    fun execute(token: String): Completable = execute(repository.registerToken(token).ignoreElement())
}

/** The token request; the repository names it isValidCode. */
fun DomainRepository.registerToken(token: String): Single<Boolean> = isValidCode(token)
