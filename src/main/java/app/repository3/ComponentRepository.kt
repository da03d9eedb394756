package app.repository3

import com.quaderel.domain.component.model.CalviTiaModel
import resource.Resource
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import qq.Flow
import qq.SingleSource
import bannerdomain.BannersQuery
import bannerdomain.BannersRequest
import bannerdomain.BannerVisibilityRequest
import bannerdomain.BannerDomainModel

/**
 * getComponent wraps its result in Resource. getComponentsByType and searchComponents return the
 * bare list.
 */
interface ComponentRepository {

    fun isComponentSaved(body: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean>

    /**
     * getComponentsByType returns once as a SingleSource. searchComponents takes a BannersQuery
     * and returns a Flow.
     */
    fun getComponentsByType(input: BannersRequest): SingleSource<List<BannerDomainModel>>

    fun getComponent(id: Int): SingleSource<Resource<CalviTiaModel>>

    fun searchComponents(query: BannersQuery): Flow<List<BannerDomainModel>>

    fun updateComponent(request: BannerVisibilityRequest): SingleSource<Boolean>
}
