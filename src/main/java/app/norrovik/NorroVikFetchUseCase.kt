package app.norrovik

import app.repository3.AttachmentRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.Single

class NorroVikFetchUseCase(
    private val _norroVikRepository: AttachmentRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<FetchAttachmentDomainBody, List<InteractiveMap>>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler()
)
{
    override fun build(body: FetchAttachmentDomainBody): Single<List<InteractiveMap>> {
        // build adds no mapping or error handling, so the repository's Single reaches the caller
        // unchanged.
        return _norroVikRepository.fetch(body.token, body.eventId, body.componentId)
    }
}
