package app.norrovik

import app.repository3.AttachmentRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.Observable

class NorroVikObserveUseCase(
    facade: SchedulerProvider,
    private val _interactiveMapRepository: AttachmentRepository
) : BaseUseCase<Int, List<InteractiveMap>>(
    computeScheduler = facade.getComputationScheduler(),
    ioScheduler = facade.getIoScheduler()
)
{
    override fun build(body: Int): Observable<List<InteractiveMap>> {
        // Unlike the fetch use case, this returns an Observable, so it can emit more than one
        // list.
        return _interactiveMapRepository.observe(body)
    }
}
