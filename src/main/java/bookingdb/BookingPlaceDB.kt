/*
 * Locates a place by its id, building name and room name.
 */
package bookingdb

data class BookingPlaceDB(
    val id: Int,
    val buildingName: String,
    val roomName: String
)
