/*
 * Gets an event's attachments from the attachment repository as a Single list, using schedulers
 * taken from the provider. execute is the entry point: it builds the Single and passes it through
 * the base class's applySchedulers.
 */
package app.norrovik

import app.domain.event.EventIdDomainBody
import app.repository3.AttachmentRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import com.quaderel.domain.attachment.AttachmentDomainModel
import io.reactivex.Single

class NorroVikObserveUseCase(
    facade: SchedulerProvider,
    private val _interactiveMapRepository: AttachmentRepository
) : BaseUseCase<EventIdDomainBody, List<AttachmentDomainModel>>(
    computeScheduler = facade.getComputationScheduler(),
    ioScheduler = facade.getIoScheduler()
)
{
    override fun build(body: EventIdDomainBody): Single<List<AttachmentDomainModel>> {
        // The images of the event's interactive maps, for the worker to preload.
        return _interactiveMapRepository.getAttachments(body)
    }

    /**
     * Calling build directly skips applySchedulers, so callers go through execute.
     */
    fun execute(body: EventIdDomainBody): Single<List<AttachmentDomainModel>> =
        applySchedulers(build(body))
}
