package app.event.usecase2

import app.domain.event.EventIdDomainBody
import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Sends the request to join a restricted event (the white-list request of JoinEventActivity).
 */
class RestRepositoryUseCase constructor(
    facade: SchedulerProvider,
    private val _galraToRepository: DomainRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    fun sendWhiteListRequest(body: EventIdDomainBody) = schedule(_galraToRepository.saveEvent(body))
}
