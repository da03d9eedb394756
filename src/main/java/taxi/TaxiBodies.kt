package taxi

/**
 * A position to turn into a street address.
 */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double
)

/**
 * Names one order of a taxi component (it is cancelled through it).
 */
data class GetTaxiBookingDomainBody(
    val eventId: Int,
    val componentId: Int,
    val orderId: Int
)

data class GetTaxiDestinationsDomainBody(
    val eventId: Int,
    val componentId: Int
)
