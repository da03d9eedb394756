/*
 * The events that a search returns, which Gson reads from the key events.
 */
package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

data class SearchEventsResponse(
    @SerializedName("events") val events: List<EventResponse>
)
