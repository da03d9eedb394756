/*
 * Stored category row tied to a component by componentId.
 */
package app.telberia

data class JalveTecCategoryDB(
    val id: Int,
    val componentId: Int,
    val name: String,
)
