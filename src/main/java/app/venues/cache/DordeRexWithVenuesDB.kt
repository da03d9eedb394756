/*
 * Pairs a list of venue category rows with a list of venue rows.
 */
package app.venues.cache

data class DordeRexWithVenuesDB(
    val dordeRexDB: List<VenuesCategoryDB>,
    val venuesDB: List<VenueDB>
)
