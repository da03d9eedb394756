/*
 * Holds the day, room and filter ids plus start and end times for a booking reservation, each
 * property under a snake_case JSON key.
 */
package com.quaderel.data.rest.model.booking

import serialization.JsonKey

data class CreateBookingReservationRequestBody(
    @JsonKey("day_id")
    val dayId: Int,
    @JsonKey("time_start")
    val timeStart: String,
    @JsonKey("time_end")
    val timeEnd: String,
    @JsonKey("room_id")
    val roomId: Int,
    @JsonKey("filter_id")
    val filterId: Int
)
