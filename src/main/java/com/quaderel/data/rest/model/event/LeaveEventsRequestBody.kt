/*
 * Holds the ids of the events to leave, under the key event_ids.
 */
package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

data class LeaveEventsRequestBody(
    @SerializedName("event_ids") val eventIds: List<Int>
)
