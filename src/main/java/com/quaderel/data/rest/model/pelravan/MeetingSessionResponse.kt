package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse
import com.quaderel.data.rest.model.tag.TagResponse

/**
 * A business-matching session: the hours of a day when meetings can be booked, in slots of
 * timePeriod minutes, at the given places.
 */
data class MeetingSessionResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("component_id") val componentId: Int,
    @SerializedName("title") val title: String,
    @SerializedName("order") val order: Int,
    @SerializedName("time_start") val timeStart: String,
    @SerializedName("time_end") val timeEnd: String,
    @SerializedName("time_period") val timePeriod: Int,
    @SerializedName("places") val places: List<TagResponse>,
    @SerializedName("day") val sessionDay: AgendaSessionDayResponse
)
