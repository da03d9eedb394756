/*
 * Request body for creating a meeting with another user: only toUserId is non-null, while the
 * times, message, place, session and custom place name are nullable.
 */
package com.quaderel.data.rest.model.pelravan

import serialization.JsonKey

data class PelraVanCreateMeetingRequestBody (
    @JsonKey("time_start")
    val timeStart: String?,
    @JsonKey("time_end")
    val timeEnd: String?,
    @JsonKey("to_user_id")
    val toUserId: String,
    @JsonKey("message")
    val message: String?,
    @JsonKey("tag_agenda_place_id")
    val placeId: Int?,
    @JsonKey("bm_session_id")
    val sessionId: Int?,
    @JsonKey("custom_place_name")
    val customPlaceName: String?
)
