/*
 * Holds a place's integer id, building name and room name as public Java fields.
 */
package booking

data class BookingPlaceDomainModel(
    @JvmField val id: Int,
    @JvmField val buildingName: String,
    @JvmField val roomName: String
)
