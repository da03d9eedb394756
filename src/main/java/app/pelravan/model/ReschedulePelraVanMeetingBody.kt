/*
 * isMeetingConfirmed passes it unchanged to the remote source and stores the meetings and users
 * that are returned.
 */
package app.pelravan.model

import app.pelravan.PelraVanUiState

data class ReschedulePelraVanMeetingBody(
    val eventId: Int,
    val componentId: Int,
    val sessionId: Int?,
    val meetingId: Int,
    val timeStart: String,
    val timeEnd: String,
    val message: String?,
    val placeId: Int?,
    val customPlaceName: String?,
    val type: PelraVanUiState
)
