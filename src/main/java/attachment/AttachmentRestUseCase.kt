package attachment

import app.domain.repository.DomainRepository

/**
 * Passes the provider's schedulers to the base use case; T and R stay open. The attachments'
 * requests are the repository's (removeAttachment).
 */
class AttachmentRestUseCase<T, R>(
    val _galraToRepository: DomainRepository,
    schedulersFacade: app.rx.SchedulerProvider
) : usecase.BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler())
