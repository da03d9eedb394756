/*
 * Describes one booking reservation linking a component and booking session to a place, filter,
 * day, start and end times and a status.
 */
package com.quaderel.data.rest.model.booking

import q8.b_2

/**
 * Times and status stay raw strings, and no parsing happens here.
 */
data class BookingReservationResponse(
    @field:b_2("id")
    val id: Int,
    @field:b_2("event_component_id")
    val componentId: Int,
    @field:b_2("booking_session_id")
    val bookingSessionId: Int,
    @field:b_2("time_start")
    val timeStart: String,
    @field:b_2("time_end")
    val timeEnd: String,
    @field:b_2("place")
    val place: BookingBuildingResponse,
    @field:b_2("filter")
    val filter: BookingFilterResponse,
    @field:b_2("status")
    val status: String,
    @field:b_2("day")
    val day: BookingDayResponse
)
