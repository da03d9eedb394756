package interactivemap

/** A row of `interactive_map_location_exhibitor_join`: an exhibitor placed at a map location. */
data class LocationExhibitor(
    @JvmField val locationId: Int,
    @JvmField val exhibitorId: Int
)
