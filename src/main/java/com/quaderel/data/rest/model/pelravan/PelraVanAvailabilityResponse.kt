/*
 * Maps one availability record: a numeric id, the component id as a String, and its from and to
 * bounds.
 */
package com.quaderel.data.rest.model.pelravan

import serialization.JsonKey

data class PelraVanAvailabilityResponse(
    @JsonKey("id")
    val id: Int,
    @JsonKey("business_matching_component_id")
    val componentId: String,
    @JsonKey("availability_from")
    val availabilityFrom: String,
    @JsonKey("availability_to")
    val availabilityTo: Int,
)
