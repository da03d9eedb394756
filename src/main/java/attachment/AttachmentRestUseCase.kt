package attachment

import app.domain.repository.DomainRepository

/**
 * Passes the provider's IO scheduler to the base use case; T and R stay open.
 */
class AttachmentRestUseCase<T, R>(
    private val _galraToRepository: DomainRepository,
    schedulersFacade: app.rx.SchedulerProvider
) : usecase.BaseUseCase<T, R>(_galraToRepository, schedulersFacade.getIoScheduler())
