/*
 * Implements ResourceRepository over a remote and a local resource source.
 * getResourcesForComponents and getResourcesByFilter read the remote source and convert its models
 * with DomainMappingFunctions. isResourceDownloaded fetches through eventApi.getSurvey and stores
 * the result in the local source. isResourceSaved and getResourceCategories read only the local
 * source.
 */
package app.resource

import agenda2.DomainMappingFunctions
import app.loadresources.LoadResourcesDomainBody
import app.mapper.EventApi
import app.repository3.ResourceRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import resources.ResourceLocalDataSource
import resources.ResourceRemoteDataSource
import io.reactivex.Flowable
import io.reactivex.Single
import timepicker.ResourcesQuery

class ResourceRepositoryImpl constructor(
    private val eventApi: EventApi,
    private val roomDB: RoomDB,
    private val remoteSource: ResourceRemoteDataSource,
    private val localSource: ResourceLocalDataSource
) : ResourceRepository {

    override fun getResourcesForComponents(argument: List<CalviTiaModel>): Single<List<ResourceDomainModel>> {
        // Only the component ids are sent; the rest of each CalviTiaModel is not used.
        return remoteSource.getResourcesByComponentIds(argument.map { it.id }).map { DomainMappingFunctions.getResourceDomainModelFromResourceModel(it) }
    }

    override fun isResourceDownloaded(domainArgument: LoadResourcesDomainBody): Single<Boolean> {
        // Answers true only after saveResources runs on the fetched result. A failed fetch or save
        // reaches the subscriber as an error, never as false.
        return eventApi.getSurvey(domainArgument).doOnSuccess { localSource.saveResources(it) }.map { true }
    }

    /**
     * True once the component's resource categories are stored.
     */
    override fun isResourceSaved(domainArgument: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        // An empty list from the local source for the component id gives false.
        return localSource.getResourcesForComponent(domainArgument.component.id).map { it.isNotEmpty() }
    }

    override fun getResourcesByFilter(query: ResourcesQuery): Single<List<ResourceDomainModel>> {
        // isFiltered picks the filtered request, which also sends query.filter. Otherwise the
        // filter is not sent and only the event and component ids are used.
        val resourcesModelSingle = if (query.isFiltered) remoteSource.getFilteredResources(
            eventId = query.eventId,
            componentId = query.componentId,
            filter = query.filter
        ) else remoteSource.getResources(
            eventId = query.eventId,
            componentId = query.componentId
        )

        return resourcesModelSingle.map { DomainMappingFunctions.getResourceDomainModelFromResourceModel(it) }
    }

    override fun getResourceCategories(eventId: Int): Flowable<List<ResourceCategoryDomainModel>> {
        // Each list the local source emits is mapped to category domain models.
        return localSource.observeResourceCategories(eventId).map { DomainMappingFunctions.getResourceCategoryDomainModelFromResourceCategoryModel(it) }
    }
}
