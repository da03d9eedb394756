package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * The few fields of an event that a notification or a ticket shows.
 */
data class EventDisplayDataResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("app_id") val appId: Int,
    @SerializedName("place_address") val placeAddress: String,
    @SerializedName("title") val title: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("logo_attachment") val logoAttachment: AttachmentResponse?,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("entrance_with_ticket") val entranceWithTicket: Boolean?
)
