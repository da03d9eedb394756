package app.request

/**
 * A taxi order: from a free-text start address to one of the component's destinations.
 */
data class ComponentRouteRequest(
    val eventId: Int,
    val componentId: Int,
    val startPointAddress: String,
    val destinationId: Int
)
