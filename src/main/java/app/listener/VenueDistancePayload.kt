/*
 * Partial-bind payload telling VenueListAdapter to refresh only an item's distance; null clears
 * the text.
 */
package app.listener

data class VenueDistancePayload(
    val distance: Double?
)
