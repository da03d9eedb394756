/*
 * Gson maps each element of the JSON results array to a GeocodingResult.
 */
package com.quaderel.data.rest.model.taxi

import com.google.gson.annotations.SerializedName

data class GeocodingResponse(
    @SerializedName("results") val results: List<GeocodingResult>
)
