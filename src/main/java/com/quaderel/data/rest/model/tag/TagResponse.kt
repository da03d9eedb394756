/*
 * Gson fills id, hex and value from the JSON keys named in the annotations.
 */
package com.quaderel.data.rest.model.tag

import com.google.gson.annotations.SerializedName

data class TagResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("hex") val hex: String,
    @SerializedName("value") val value: String
)
