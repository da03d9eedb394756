/*
 * The points of a map shape, each kept as a string that is not parsed here.
 */
package com.quaderel.data.rest.model.norrovik

import com.google.gson.annotations.SerializedName

data class InteractiveMapPolygonPointsResponse(
    @SerializedName("points") val points: ArrayList<String>
)
