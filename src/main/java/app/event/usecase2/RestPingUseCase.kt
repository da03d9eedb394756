/*
 * Checks an event's access code by passing the body to the domain repository's updateStatus. The
 * server's Boolean answer and errors go through applySchedulers unchanged.
 */
package app.event.usecase2

import app.domain.event.ValidateAccessCodeDomainBody
import app.domain.repository.DomainRepository
import io.reactivex.Single
import app.rx.SchedulerProvider
import usecase.BaseUseCase

class RestPingUseCase constructor(
    facade: SchedulerProvider,
    private val _galraToRepository: DomainRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    /** Checks an event's access code with the server. */
    fun validateAccessCode(body: ValidateAccessCodeDomainBody): Single<Boolean> =
        applySchedulers(_galraToRepository.updateStatus(body))
}
