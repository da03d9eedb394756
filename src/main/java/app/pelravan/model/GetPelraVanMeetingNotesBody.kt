package app.pelravan.model

/**
 * Observes the stored meeting sessions of a business-matching component, grouped by the event's
 * days.
 */
data class GetPelraVanMeetingNotesBody(
    val eventId: Int,
    val componentId: Int,
)
