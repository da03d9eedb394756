package taxirequest

/**
 * Names the taxi component whose orders of the current user are loaded.
 */
data class TaxiOrdersRequest(
    val eventId: Int,
    val componentId: Int
)
