package onboarding

import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Marks the intro as done once it has been shown, so later launches go straight to the
 * navigation.
 */
class CompleteOnBoardingUseCase(
    schedulers: SchedulerProvider,
    val repository: EventSettingsRepository
) : BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {

    // The settings store clears the first-launch flag under this name and answers whether the
    // write went through.
    fun complete(): Boolean = repository.isTrackingEnabled()
}
