package app.usecase.linkedin

import app.domain.repository.StringQueryUseCase
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Same scheduler wiring as the other use cases, passing 2 to BaseUseCase.
 */
class LinkedInUseCase constructor(
    facade: SchedulerProvider,
    private val _linkedInRepository: StringQueryUseCase
) : BaseUseCase(
    executionThread = facade.computationScheduler,
    postExecutionThread = facade.ioScheduler,
    2
)
