/*
 * Maps stored web resources and resource categories to domain models. It sorts by their order
 * fields along the way.
 */
package agenda2

import com.quaderel.data.mapper.DataModelMapper.toResourceDomainModels
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import resources.ResourceCategoryWithResourcesDB
import resources.ResourceDB

/** The stored web resources as domain models (ResourceRepositoryImpl), in their given order. */
object DomainMappingFunctions {

    /**
     * sortedBy is stable, so resources with equal order keep their input order. For example,
     * orders 2, 1, 2 come out as 1, 2, 2, with the two 2s in their original order.
     */
    fun getResourceDomainModelFromResourceModel(resources: List<ResourceDB>): List<ResourceDomainModel> =
        resources.sortedBy { it.order }.toResourceDomainModels()

    /**
     * Categories are sorted by category.order, and each category's own resources are sorted by the
     * function above, so both levels come out ordered.
     */
    fun getResourceCategoryDomainModelFromResourceCategoryModel(
        categories: List<ResourceCategoryWithResourcesDB>
    ): List<ResourceCategoryDomainModel> = categories.sortedBy { it.category.order }.map { (category, resources) ->
        ResourceCategoryDomainModel(category.id, category.name, category.eventComponentId,
            getResourceDomainModelFromResourceModel(resources), category.order, category.createdAt, category.updatedAt)
    }
}
