package app.event.usecase2

import app.domain.repository.DomainRepository
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.Single
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * Declares no methods and only passes the schedulers to BaseUseCase.
 */
class RestDataUseCase constructor(
    facade: SchedulerProvider,
    private val _galraToRepository: DomainRepository,
) : BaseUseCase(facade.computationScheduler, facade.ioScheduler, 2) {

    /** Fetches the event from the server again (a refused access comes back as the error). */
    fun refreshEvent(eventId: Int): Single<EventDomainModel> = applySchedulers(_galraToRepository.getEvent2(eventId))
}
