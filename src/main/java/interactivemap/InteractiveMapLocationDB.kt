/*
 * Named location belonging to the map whose id is interactiveMapId.
 */
package interactivemap

data class InteractiveMapLocationDB(
    val id: Int,
    val interactiveMapId: Int,
    val name: String
)
