package app.pelravan.model

/**
 * getMeetingList reads only componentId, and getMeetingInvitees reads only eventId.
 */
data class ObservePelraVanMeetingsBody(
    val eventId: Int,
    val componentId: Int,
    val acceptedMeetingsOnly: Boolean,
)
