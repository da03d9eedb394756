/*
 * Describes a booking session's slot, with its day, start and end times, and place.
 */
package com.quaderel.data.rest.model.booking

import q8.b_2

/**
 * Unlike a reservation, it holds a list of filters and has no status.
 */
data class BookingSlotResponse(
    @field:b_2("session_id")
    val bookingSessionId: Int,
    @field:b_2("day")
    val day: BookingDayResponse,
    @field:b_2("time_start")
    val timeStart: String,
    @field:b_2("time_end")
    val timeEnd: String,
    @field:b_2("place")
    val place: BookingBuildingResponse,
    @field:b_2("filters")
    val filters: List<BookingFilterResponse>
)
