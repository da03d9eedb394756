package com.quaderel.data.rest.model.norrovik

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * An interactive map: an image with locations drawn on it.
 */
data class InteractiveMapResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("component_id") val componentId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("order") val order: Int,
    @SerializedName("image") val image: AttachmentResponse?,
    @SerializedName("interactive_map_locations") val interactiveMapLocations: List<InteractiveMapLocationResponse>
)
