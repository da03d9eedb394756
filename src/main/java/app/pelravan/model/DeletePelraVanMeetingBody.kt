/*
 * isMeetingCancelled sends it to the remote source, then removes meetingId locally.
 */
package app.pelravan.model

data class DeletePelraVanMeetingBody(
    val eventId: Int,
    val componentId: Int,
    val meetingId: Int,
)
