/*
 * Stored resource category, tied to an event component by its id.
 */
package resources

data class ResourceCategoryDB(
    val id: Int,
    val name: String,
    val eventComponentId: Int,
    val order: Int,
    val createdAt: String,
    val updatedAt: String
)
