package app.pelravan.model

/**
 * getMeetingList reads only componentId, and getMeetingInvitees eventId and acceptedMeetingsOnly.
 */
data class ObservePelraVanMeetingsBody(
    val eventId: Int,
    val componentId: Int,
    val acceptedMeetingsOnly: Boolean,
)
