package domain.bravano

/**
 * Both the event id and the bravano component id are required together.
 */
data class LoadBravanoDomainBody(
    val eventId: Int,
    val bravanoComponentId: Int
)
