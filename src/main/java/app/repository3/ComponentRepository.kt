/*
 * Declares the component and banner contract. Banner lists come once for a BannersRequest or as a
 * Flowable for a BannersQuery. getComponent wraps CalviTiaModel in Resource rather than returning
 * it bare.
 */
package app.repository3

import com.quaderel.domain.component.model.CalviTiaModel
import resource.Resource
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Flowable
import io.reactivex.Single
import bannerdomain.BannersQuery
import bannerdomain.BannersRequest
import bannerdomain.BannerVisibilityRequest
import bannerdomain.BannerDomainModel

interface ComponentRepository {

    fun isComponentSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    /**
     * getComponentsByType returns once as a Single. searchComponents takes a BannersQuery
     * and returns a Flowable.
     */
    fun getComponentsByType(input: BannersRequest): Single<List<BannerDomainModel>>

    fun getComponent(id: Int): Single<Resource<CalviTiaModel>>

    fun searchComponents(query: BannersQuery): Flowable<List<BannerDomainModel>>

    /**
     * Takes a BannerVisibilityRequest and reports the outcome only as a Boolean.
     */
    fun updateComponent(request: BannerVisibilityRequest): Single<Boolean>
}
