package com.quaderel.data.rest.model.auth

import com.google.gson.annotations.SerializedName

/**
 * Sent with a sign-up that starts from an event: the new user joins it.
 */
data class AdditionalParams(
    @SerializedName("event_id") val eventId: Int
)
