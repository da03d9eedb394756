/*
 * getMeeting sends it to the remote source, then uses componentId to find the returned meeting
 * among the stored ones.
 */
package app.pelravan.model

import app.pelravan.PelraVanUiState

data class AcceptPelraVanMeetingBody(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int?,
    val meetingId: Int,
    val placeId: Int?,
    val timeStart: String,
    val timeEnd: String,
    val customPlaceName: String?,
    val type: PelraVanUiState
)
