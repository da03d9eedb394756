package resources

import androidx.fragment.app.q_2
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The DAO of resource_categories: the categories of a resources component with their resources.
 */
abstract class ResourceLocalDataSource : q_2() {

    abstract fun saveResources(resources: ResourceCategoriesWithResourcesDB)

    abstract fun getResourcesForComponent(componentId: Int): Single<List<ResourceCategoryWithResourcesDB>>

    abstract fun observeResourceCategories(eventId: Int): Flowable<List<ResourceCategoryWithResourcesDB>>
}
