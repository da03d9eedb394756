package tags

import onboarding.CompleteOnBoardingUseCase
import java.util.concurrent.Callable

/**
 * Completes the intro when MainActivity gets the intro's result back.
 */
class EmailTagsCallable(
    private val useCase: CompleteOnBoardingUseCase,
    private val kind: Int
) : Callable<Boolean> {

    override fun call(): Boolean = useCase.complete()
}
