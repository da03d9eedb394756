package interactivemap

/**
 * Pairs one map with its locations, each carrying its own shapes and bravano.
 */
data class InteractiveMapWithLocationsDB(
    val map: InteractiveMapDB,
    val locations: List<InteractiveMapLocationWithJoinsDB>
)
