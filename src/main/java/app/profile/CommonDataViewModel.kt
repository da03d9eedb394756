/*
 * Builds a BaseUseCase from the provider's computation and I/O schedulers plus the constant 3, and
 * exposes the translation repository.
 */
package app.profile

import app.repository3.TranslationRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class CommonDataViewModel(
    schedulersFacade: SchedulerProvider,
    val commonDataRepository: TranslationRepository,
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 3)
