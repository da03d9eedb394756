/*
 * Request for free-ride suggestions with a user between start and end times, all non-null.
 */
package com.quaderel.data.rest.model.pelravan

import serialization.JsonKey

data class PelraVanFreeRideSuggestionsRequestBody(
    @JsonKey("time_start")
    val timeStart: String,
    @JsonKey("time_end")
    val timeEnd: String,
    @JsonKey("to_user")
    val toUserId: String,
)
