package app.pelravan.model

/**
 * Loads the business-matching component's meeting sessions (the time blocks in which meetings
 * can be held).
 */
data class LoadPelraVanMeetingSessionsBody(
    val eventId: Int,
    val componentId: Int,
)

/** The name the meeting repository gives the same request. */
typealias DeclinePelraVanMeetingBody = LoadPelraVanMeetingSessionsBody

/** The name the meeting repository's implementation gives the same request. */
typealias GetPelraVanOrdersBody = LoadPelraVanMeetingSessionsBody
