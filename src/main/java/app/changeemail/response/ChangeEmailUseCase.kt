package app.changeemail.response

import app.repository3.UserRepository
import app.rx.SchedulerProvider
import auth.MeetingApi
import changeemail.ChangeEmailParams
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Changes the signed-in user's e-mail address: the backend checks the password, then the address
 * (its form, and that no other account has it). The screen first reads the signed-in user from
 * [userRepository], so a change goes out only with a user signed in.
 */
class ChangeEmailUseCase(
    schedulersFacade: SchedulerProvider,
    val userRepository: UserRepository,
    private val api: MeetingApi
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler()
) {

    fun changeEmail(user: UserDomainModel, params: ChangeEmailParams): Single<ChangeEmailResponse> =
        api.changeEmail(params.email, params.password)
            .flatMap {
                if (it.success) Single.just<ChangeEmailResponse>(ChangeEmailResponse.Success)
                else Single.error(IllegalStateException("The e-mail address was not changed"))
            }
}
