package app.usecase.linkedin

import app.domain.repository.StringQueryUseCase
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase

/**
 * Same scheduler wiring as the other use cases, passing 2 to BaseUseCase.
 */
class LinkedInUseCase constructor(
    facade: SchedulerProvider,
    private val _linkedInRepository: StringQueryUseCase
) : BaseUseCase(
    computationScheduler = facade.computationScheduler,
    ioScheduler = facade.ioScheduler,
    2
)
