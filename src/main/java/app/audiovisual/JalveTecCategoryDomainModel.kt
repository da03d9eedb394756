/*
 * Immutable record for one category, storing its componentId alongside its own id.
 */
package app.audiovisual

data class JalveTecCategoryDomainModel(
    val id: Int,
    val componentId: Int,
    val name: String
)
