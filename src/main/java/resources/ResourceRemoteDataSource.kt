package resources

import androidx.fragment.app.BaseDao
import io.reactivex.Single

/**
 * The DAO of resources: the stored resources of components, all of them or those whose title
 * contains a filter.
 */
abstract class ResourceRemoteDataSource : BaseDao() {

    abstract fun getResourcesByComponentIds(componentIds: List<Int>): Single<List<ResourceDB>>

    abstract fun getFilteredResources(eventId: Int, componentId: Int, filter: String?): Single<List<ResourceDB>>

    abstract fun getResources(eventId: Int, componentId: Int): Single<List<ResourceDB>>
}
