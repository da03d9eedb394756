package com.quaderel.data.rest.model.norrovik

import com.google.gson.annotations.SerializedName

/**
 * The geometry of a location, in image coordinates given as text pairs [x, y]: an ellipse has a
 * center and a radius, a rectangle a center and a size, a polygon its points.
 */
data class InteractiveMapShapeResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("interactive_map_location_id") val interactiveMapLocationId: Int,
    @SerializedName("color") val color: String,
    @SerializedName("thickness") val thickness: Int,
    @SerializedName("angle") val angle: Float?,
    @SerializedName("center") val center: ArrayList<String>,
    @SerializedName("radius") val radius: ArrayList<String>,
    @SerializedName("size") val size: ArrayList<String>,
    @SerializedName("polygon_points") val polygonPoints: List<InteractiveMapPolygonPointsResponse>
)
