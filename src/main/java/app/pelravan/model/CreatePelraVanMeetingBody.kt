/*
 * isMeetingRequested passes it unchanged to the remote source, then stores the meetings and users
 * that come back.
 */
package app.pelravan.model

import app.pelravan.PelraVanUiState

data class CreatePelraVanMeetingBody(
    val eventId: Int,
    val componentId: Int,
    val toUserId: String,
    val sessionId: Int?,
    val timeStart: String?,
    val timeEnd: String?,
    val message: String?,
    val placeId: Int?,
    val customPlaceName: String?,
    val type: PelraVanUiState
)
