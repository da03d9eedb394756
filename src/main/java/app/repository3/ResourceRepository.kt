/*
 * Declares the resources contract. ResourceDomainModel lists come once, either for given
 * components or for a ResourcesQuery. Categories stream by Int, and two Boolean checks take the
 * calvitia and load-resources bodies.
 */
package app.repository3

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Flowable
import io.reactivex.Single
import timepicker.ResourcesQuery
import app.loadresources.LoadResourcesDomainBody

interface ResourceRepository {

    fun isResourceSaved(
        body: CheckIfComponentDataIsLoadedDomainBody
    ): Single<Boolean>

    /**
     * Takes whole CalviTiaModel instances rather than ids or a body.
     */
    fun getResourcesForComponents(components: List<CalviTiaModel>): Single<List<ResourceDomainModel>>

    fun isResourceDownloaded(body: LoadResourcesDomainBody): Single<Boolean>

    fun getResourcesByFilter(query: ResourcesQuery): Single<List<ResourceDomainModel>>

    /**
     * getResourceCategories is the only Flowable here, keyed by a bare Int.
     */
    fun getResourceCategories(id: Int): Flowable<List<ResourceCategoryDomainModel>>
}
