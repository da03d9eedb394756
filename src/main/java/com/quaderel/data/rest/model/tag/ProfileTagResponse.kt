/*
 * Gson reads a profile tag into this class, with the id, hex and value of TagResponse plus an
 * event id.
 */
package com.quaderel.data.rest.model.tag

import com.google.gson.annotations.SerializedName

data class ProfileTagResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("hex") val hex: String,
    @SerializedName("value") val value: String,
    @SerializedName("event_id") val eventId: Int,
)
