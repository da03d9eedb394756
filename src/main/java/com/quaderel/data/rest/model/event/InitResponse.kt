package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * One group of the start screen's events: the user's own events, or the events of one type.
 */
data class InitResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("events") val events: List<EventResponse>
)
