/*
 * The session fields a ticket reservation shows: a name, start and end times as text, and a place
 * tag that may be absent.
 */
package com.quaderel.data.rest.model.tickets

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.agenda.AgendaTagResponse

/**
 * agendaComponentId and eventId tie the session to its component and its event.
 */
data class AgendaSessionDisplayDataResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("agenda_component_id") val agendaComponentId: Int,
    @SerializedName("event_id") val eventId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("time_start") val timeStart: String,
    @SerializedName("time_end") val timeEnd: String,
    @SerializedName("place_tag") val placeTag: AgendaTagResponse?
)
