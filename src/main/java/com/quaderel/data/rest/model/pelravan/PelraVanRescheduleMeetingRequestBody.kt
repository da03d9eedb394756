/*
 * Carries the new times and the optional place, session and message that Gson serializes into the
 * JSON body of a reschedule request.
 */
package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName

/**
 * Only the two times are required. The JSON keys bm_session_id and tag_agenda_place_id differ from
 * the property names.
 */
data class PelraVanRescheduleMeetingRequestBody(
    @field:SerializedName("time_start")
    val timeStart: String,
    @field:SerializedName("time_end")
    val timeEnd: String,
    @field:SerializedName("message")
    val message: String?,
    @field:SerializedName("tag_agenda_place_id")
    val placeId: Int?,
    @field:SerializedName("bm_session_id")
    val sessionId: Int?,
    @field:SerializedName("custom_place_name")
    val customPlaceName: String?
)
