package app.domain.usecase

import app.repository3.UserRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import com.quaderel.domain.user.UserDomainModel

class GetUserByKeyUseCase(
    val _userRepository: UserRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler(),
    0
) {

    /**
     * argument goes to getUserById unchanged. An empty or unknown key is not checked here.
     */
    fun buildUserByKey(argument: String): io.reactivex.Flowable<UserDomainModel> {
        return applySchedulers(_userRepository.getUserById(argument))
    }

    /** The user as a stream of its stored and then its loaded form (the help desk combines several). */
    fun execute(argument: String): io.reactivex.Observable<UserDomainModel> = buildUserByKey(argument).toObservable()

}
