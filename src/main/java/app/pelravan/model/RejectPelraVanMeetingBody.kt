/*
 * isMeetingRescheduled passes it to the remote source and stores the meetings that are returned.
 */
package app.pelravan.model

import app.pelravan.PelraVanUiState

data class RejectPelraVanMeetingBody(
    val eventId: Int,
    val componentId: Int,
    val meetingId: Int,
    val type: PelraVanUiState,
)
