package app.domain.usecase

import app.profile.CountrySearchState
import app.repository3.UserRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import tn.PhoneLookupRequest
import io.reactivex.Single

class GetProfileUseCase(
    val _userRepository: UserRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(
    executionThread = schedulersFacade.getComputationScheduler(),
    postExecutionThread = schedulersFacade.getIoScheduler(),
    2
) {

    /**
     * Sends a PhoneLookupRequest through updateProfile and yields a CountrySearchState after
     * passing the result through applySchedulers.
     */
    fun buildProfile(request: PhoneLookupRequest): Single<CountrySearchState> {
        return applySchedulers(_userRepository.updateProfile(request))
    }

}
