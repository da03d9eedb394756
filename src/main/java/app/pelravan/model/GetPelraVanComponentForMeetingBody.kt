/*
 * getMeetingComponent loads the stored component for the meeting that this id names.
 */
package app.pelravan.model

data class GetPelraVanComponentForMeetingBody(
    val pelraVanMeetingId: Int,
)
