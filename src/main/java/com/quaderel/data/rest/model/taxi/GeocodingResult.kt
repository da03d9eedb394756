/*
 * Only formatted_address is kept from each geocoding result, since Gson skips unmapped JSON keys.
 */
package com.quaderel.data.rest.model.taxi

import com.google.gson.annotations.SerializedName

data class GeocodingResult(
    @SerializedName("formatted_address") val formattedAddress: String
)
