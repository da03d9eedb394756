package com.quaderel.data.rest.model.unavailability

import com.google.gson.annotations.SerializedName

/**
 * The user's unavailabilities as a whole: they replace the ones stored before.
 */
data class UnavailabilityListRequestBody(
    @SerializedName("unavailability") val unavailability: List<UnavailabilityRequestBody>
)
