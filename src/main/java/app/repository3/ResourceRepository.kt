package app.repository3

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import qq.Flow
import qq.SingleSource
import timepicker.ResourcesQuery
import app.loadresources.LoadResourcesDomainBody

/**
 * getResourcesForComponents takes full component models, not ids. An empty list is accepted by the
 * signature.
 */
interface ResourceRepository {

    fun isResourceSaved(
        body: CheckIfComponentDataIsLoadedDomainBody
    ): SingleSource<Boolean>

    fun getResourcesForComponents(components: List<CalviTiaModel>): SingleSource<List<ResourceDomainModel>>

    fun isResourceDownloaded(body: LoadResourcesDomainBody): SingleSource<Boolean>

    /**
     * getResourcesByFilter takes a ResourcesQuery and resolves once.
     */
    fun getResourcesByFilter(query: ResourcesQuery): SingleSource<List<ResourceDomainModel>>

    /**
     * getResourceCategories is the only Flow here, keyed by a bare Int.
     */
    fun getResourceCategories(id: Int): Flow<List<ResourceCategoryDomainModel>>
}
