package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * One page of the events list; the next page is asked for with the last event's id (max_id).
 */
data class EventListResponse(
    @SerializedName("events") val events: List<EventResponse>
)
