package app.pelravan.model

/**
 * Start time, end time and invitee are all required here, as strings.
 */
internal data class GetPelraVanFreeRideSuggestionsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val startTime: String,
    val endTime: String,
    val toUserId: String,
)
