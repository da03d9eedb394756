package onboarding

import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * The check MainActivity makes when it starts: on the app's first launch the intro shows before
 * the navigation is set up.
 */
class LaunchOnBoardingUseCase(
    schedulers: SchedulerProvider,
    val repository: EventSettingsRepository
) : BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler) {

    // The settings store keeps the first-launch flag under this name; it reads true until the
    // intro is completed.
    fun isFirstLaunch(): Boolean = repository.isOfflineMode()
}
