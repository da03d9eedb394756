/*
 * Pairs one stored venue with the category row it belongs to.
 */
package app.venues.cache

data class VenueWithCategoryDB(
    val venue: VenueDB,
    val category: VenuesCategoryDB
)
