/*
 * Gson reads a taxi order into this class, with the start point as text and the end point as a
 * nested TaxiDestinationResponse.
 */
package com.quaderel.data.rest.model.taxi

import com.google.gson.annotations.SerializedName

data class TaxiOrderResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("start_point_address") val startPointAddress: String,
    @SerializedName("end_point_address") val endPointAddress: TaxiDestinationResponse,
    @SerializedName("canceled") val canceled: Boolean
)
