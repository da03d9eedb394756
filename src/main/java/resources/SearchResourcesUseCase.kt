package resources

import app.repository3.ResourceRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.resources.ResourceDomainModel
import io.reactivex.Single
import timepicker.ResourcesQuery
import usecase.BaseUseCase

/**
 * The search of the resources of a component (ResourcesSearchConfig) that SearchViewModel holds.
 */
class SearchResourcesUseCase(
    private val _resourcesRepository: ResourceRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2) {

    /** The component's stored resources whose title holds the query's filter, of one category where [categoryId] is given. */
    fun search(query: ResourcesQuery, categoryId: Int?): Single<List<ResourceDomainModel>> =
        applySchedulers(_resourcesRepository.getResourcesByFilter(query)
            .map { found -> found.filter { categoryId == null || it.resourcesCategoryId == categoryId } })
}
