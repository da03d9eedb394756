/*
 * Pairs a list of categories with a list of resources, kept ungrouped.
 */
package resources

data class ResourceCategoriesWithResourcesDB(
    val categories: List<ResourceCategoryDB>,
    val resources: List<ResourceDB>
)
