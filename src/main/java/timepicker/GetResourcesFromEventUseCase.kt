package timepicker

import app.domain.event.EventIdDomainBody
import app.repository3.EventComponentRepository
import app.repository3.ResourceRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.resources.ResourceDomainModel
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * The web resources of all of an event's components, as stored in the database: the worker
 * preloads their images.
 */
class GetResourcesFromEventUseCase(
    schedulersFacade: SchedulerProvider,
    @JvmField val repository: EventComponentRepository,
    @JvmField val resourceRepository: ResourceRepository
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: EventIdDomainBody): Single<List<ResourceDomainModel>> =
        applySchedulers(repository.getComponentsByEvent(body).flatMap {
            resourceRepository.getResourcesForComponents(it)
        })
}
