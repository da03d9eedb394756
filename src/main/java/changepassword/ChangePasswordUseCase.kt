package changepassword

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Changes the signed-in user's password: the current one, the new one and its repetition go to the
 * backend, which checks them. The screen reaches the call through [api].
 */
class ChangePasswordUseCase(
    schedulersFacade: SchedulerProvider,
    private val repository: DomainRepository
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler()
) {

    val api: ChangePasswordUseCase get() = this

    /** DomainRepository names this call registerUser. */
    fun changePassword(currentPassword: String, newPassword: String, newPasswordConfirmation: String): Single<Boolean> =
        repository.registerUser(currentPassword, newPassword, newPasswordConfirmation)
}
