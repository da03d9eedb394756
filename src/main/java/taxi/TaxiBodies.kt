package taxi

/**
 * Bodies of the taxi requests of app.domain.repository.DomainRepository: a map point whose address
 * is looked up (GeoPoint), a component's destinations (GetTaxiDestinationsDomainBody) and the
 * user's orders (TaxiOrdersRequest), a new order from a typed start address to a destination
 * (ComponentRouteRequest) and the cancelling of one order (GetTaxiBookingDomainBody).
 */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double
)

data class GetTaxiDestinationsDomainBody(
    val eventId: Int,
    val componentId: Int
)

data class TaxiOrdersRequest(
    val eventId: Int,
    val componentId: Int
)

data class ComponentRouteRequest(
    val eventId: Int,
    val componentId: Int,
    val startPointAddress: String,
    val endPointAddressId: Int
)

data class GetTaxiBookingDomainBody(
    val eventId: Int,
    val componentId: Int,
    val orderId: Int
)
