package resources

import androidx.fragment.app.BaseDao
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The DAO of resource_categories: the categories of a resources component with their resources.
 */
abstract class ResourceLocalDataSource : BaseDao() {

    abstract fun saveResources(resources: ResourceCategoriesWithResourcesDB)

    abstract fun getResourcesForComponent(componentId: Int): Single<List<ResourceCategoryWithResourcesDB>>

    abstract fun observeResourceCategories(eventId: Int): Flowable<List<ResourceCategoryWithResourcesDB>>
}
