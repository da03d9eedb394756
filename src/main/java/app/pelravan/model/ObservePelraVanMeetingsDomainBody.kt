package app.pelravan.model

/**
 * getMeetingList reads only componentId, and getMeetingInvitees reads only eventId.
 */
internal data class ObservePelraVanMeetingsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val acceptedMeetingsOnly: Boolean,
)
