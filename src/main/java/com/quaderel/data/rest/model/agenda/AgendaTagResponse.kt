package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName

/**
 * A path or place tag of an agenda session.
 */
data class AgendaTagResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("value") val value: String,
    @SerializedName("hex") val hex: String,
    @SerializedName("event_id") val eventId: Int
)
