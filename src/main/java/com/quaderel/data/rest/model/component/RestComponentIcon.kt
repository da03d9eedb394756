/*
 * A component's icon: uuid is read as an Int, and url may be null.
 */
package com.quaderel.data.rest.model.component

import com.google.gson.annotations.SerializedName

data class RestComponentIcon(
    @SerializedName("uuid") val uuid: Int,
    @SerializedName("url") val url: String?
)
