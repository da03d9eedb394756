/*
 * Request body for accepting a meeting: start and end times are required, while place id, session
 * id and custom place name may be null.
 */
package com.quaderel.data.rest.model.pelravan

import serialization.JsonKey

data class PelraVanAcceptMeetingRequestBody (
    @JsonKey("time_start")
    val timeStart: String,
    @JsonKey("time_end")
    val timeEnd: String,
    @JsonKey("tag_agenda_place_id")
    val placeId: Int?,
    @JsonKey("bm_session_id")
    val sessionId: Int?,
    @JsonKey("custom_place_name")
    val customPlaceName: String?
)
