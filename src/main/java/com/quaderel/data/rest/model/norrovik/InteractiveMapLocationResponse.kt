package com.quaderel.data.rest.model.norrovik

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.bravano.ExhibitorResponse

/**
 * A location on a map: a shape of the given type ("ellipse", "polygon" or "rectangle") and the
 * exhibitors found there.
 */
data class InteractiveMapLocationResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("interactive_map_id") val interactiveMapId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("is_transparent") val isTransparent: Boolean,
    @SerializedName("shape") val shape: InteractiveMapShapeResponse,
    @SerializedName("exhibitors") val bravano: List<ExhibitorResponse>
)
