package com.quaderel.data.rest.model.tickets

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.event.EventDisplayDataResponse

/**
 * A ticket the user holds for an event.
 */
data class EventTicketReservationResponse(
    @SerializedName("reservation_id") val reservationId: Int,
    @SerializedName("event_display_data") val eventDisplayData: EventDisplayDataResponse,
    @SerializedName("event_ticket") val eventTicket: EventTicketResponse,
    @SerializedName("reservation_token") val reservationToken: String
)
