package com.quaderel.data.rest.model.component

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * A component of an event. Its additional info comes as a JSON object and is kept as its text.
 */
data class RestComponent(
    @SerializedName("id") val id: Int,
    @SerializedName("event_id") val eventId: Int,
    @SerializedName("label") val label: String,
    @SerializedName("component_name") val componentName: String,
    @SerializedName("order") val order: Int,
    @SerializedName("is_default") val isDefault: Boolean,
    @SerializedName("is_visible_in_app") val isVisibleInApp: Boolean,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("icon") val icon: RestComponentIcon,
    @SerializedName("additional_info") private val additionalInfoJson: JsonElement?
) {
    val additionalInfo: String
        get() = additionalInfoJson?.toString() ?: "{}"
}
