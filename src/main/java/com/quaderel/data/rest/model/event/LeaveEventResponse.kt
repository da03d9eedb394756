package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName

/**
 * The result of leaving one event; status is "error" when the event could not be left.
 */
data class LeaveEventResponse(
    @SerializedName("id") val eventId: Int,
    @SerializedName("status") val status: String
)
