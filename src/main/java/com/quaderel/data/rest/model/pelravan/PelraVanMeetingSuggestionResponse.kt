/*
 * Describes one proposed meeting slot: its session, its start and end as raw strings, the places
 * that can host it and the agenda day it falls on.
 */
package com.quaderel.data.rest.model.pelravan

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse
import com.quaderel.data.rest.model.tag.TagResponse

/**
 * Unlike the meeting model, every field here is non-null, including both times.
 */
data class PelraVanMeetingSuggestionResponse(
    @field:SerializedName("session_id")
    val sessionId: Int,
    @field:SerializedName("time_start")
    val timeStart: String,
    @field:SerializedName("time_end")
    val timeEnd: String,
    @field:SerializedName("places")
    val places: List<TagResponse>,
    @field:SerializedName("agenda_session_day")
    val day: AgendaSessionDayResponse
)
