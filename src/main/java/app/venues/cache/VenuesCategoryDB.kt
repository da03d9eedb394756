/*
 * One stored venue category of a component, with a name and an order value.
 */
package app.venues.cache

data class VenuesCategoryDB(
    val id: Int,
    val componentId: Int,
    val name: String,
    val order: Int
)
