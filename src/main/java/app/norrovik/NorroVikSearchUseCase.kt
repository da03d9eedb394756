/*
 * Searches the repository's map locations for a query within one component. It unpacks the body's
 * query and component id into the repository's search call and returns the resulting Single list.
 */
package app.norrovik

import app.repository3.AttachmentRepository
import app.rx.SchedulerProvider
import app.usecase.BaseUseCase
import io.reactivex.Single
import map.InteractiveMapLocationDomainModel as InteractiveMap

class NorroVikSearchUseCase(
    private val _norroVikRepository: AttachmentRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase<SearchNorroVikDomainBody, List<InteractiveMap>>(
    computeScheduler = schedulersFacade.getComputationScheduler(),
    ioScheduler = schedulersFacade.getIoScheduler()
)
{
    override fun build(body: SearchNorroVikDomainBody): Single<List<InteractiveMap>> {
        return _norroVikRepository.search(body.searchQuery, body.componentId)
    }
}
