/*
 * Pairs a venue category with a venue count; both fields are mutable.
 */
package app.venues.cache

data class VenuesCategoryWithCountDB(
    var category: VenuesCategoryDB,
    var venuesCount: Int
)
