/*
 * One category together with the resources grouped under it.
 */
package resources

data class ResourceCategoryWithResourcesDB(
    val category: ResourceCategoryDB,
    val resources: List<ResourceDB>
)
