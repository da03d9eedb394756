package app.pelravan.model

/**
 * Only the meeting id is given; the component is loaded from it.
 */
internal data class GetPelraVanComponentForMeetingDomainBody(
    val pelraVanMeetingId: Int,
)
