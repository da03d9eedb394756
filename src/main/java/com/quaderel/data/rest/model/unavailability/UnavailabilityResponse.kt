package com.quaderel.data.rest.model.unavailability

import com.google.gson.annotations.SerializedName

/**
 * A time when the user is not available for meetings, from and to as ISO dates.
 */
data class UnavailabilityResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("from") val from: String,
    @SerializedName("to") val to: String
)
