package booking

/**
 * Where a slot or reservation takes place, as building and room names.
 */
data class BookingPlaceDomainModel(
    val id: Int,
    val buildingName: String,
    val roomName: String
)
