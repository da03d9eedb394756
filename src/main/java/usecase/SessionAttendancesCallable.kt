package usecase

import onboarding.LaunchOnBoardingUseCase
import java.util.concurrent.Callable

/**
 * The first-launch check as MainActivity runs it: wrapped in a Single and taken off the main
 * thread through the use case's schedulers.
 */
class SessionAttendancesCallable(
    private val useCase: LaunchOnBoardingUseCase,
    private val kind: Int
) : Callable<Boolean> {

    override fun call(): Boolean = useCase.isFirstLaunch()
}
