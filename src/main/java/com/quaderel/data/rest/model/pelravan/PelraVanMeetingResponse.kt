/*
 * Holds one meeting as read from the REST API. Gson maps each snake_case JSON key onto a Kotlin
 * property through the SerializedName annotation on its backing field.
 */
package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.tag.TagResponse
import com.quaderel.data.rest.model.user.UserSummaryResponse

/**
 * The sender and receiver are declared non-null. The place may come as a tag, as customPlaceName,
 * or as neither. Start and end times stay unparsed strings.
 */
data class PelraVanMeetingResponse(
    @field:SerializedName("id")
    val id: Int,
    @field:SerializedName("event_component_id")
    val componentId: Int,
    @field:SerializedName("tag_agenda_place")
    val place: TagResponse?,
    @field:SerializedName("status")
    val status: String,
    @field:SerializedName("business_matching_meeting_session_id")
    val pelraVanMeetingSessionId: Int?,
    @field:SerializedName("time_start")
    val timeStart: String?,
    @field:SerializedName("time_end")
    val timeEnd: String?,
    @field:SerializedName("message")
    val message: String?,
    @field:SerializedName("from_user")
    val fromUser: UserSummaryResponse,
    @field:SerializedName("to_user")
    val toUser: UserSummaryResponse,
    @field:SerializedName("custom_place_name")
    val customPlaceName: String?
)
