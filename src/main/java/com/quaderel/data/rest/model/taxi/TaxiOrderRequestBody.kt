/*
 * Gson turns this into the order request JSON, with the start address as text and the end point by
 * id.
 */
package com.quaderel.data.rest.model.taxi

import com.google.gson.annotations.SerializedName

data class TaxiOrderRequestBody(
    @SerializedName("start_point_address") val startPointAddress: String,
    @SerializedName("end_point_address_id") val endPointAddressId: Int
)
