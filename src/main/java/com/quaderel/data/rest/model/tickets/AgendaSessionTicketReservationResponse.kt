package com.quaderel.data.rest.model.tickets

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.event.EventDisplayDataResponse

/**
 * A ticket the user holds for an agenda session, with what the ticket shows of the event and
 * the session.
 */
data class AgendaSessionTicketReservationResponse(
    @SerializedName("reservation_id") val reservationId: Int,
    @SerializedName("event_display_data") val eventDisplayData: EventDisplayDataResponse,
    @SerializedName("agenda_session_display_data") val agendaSessionDisplayData: AgendaSessionDisplayDataResponse,
    @SerializedName("agenda_session_ticket") val agendaSessionTicket: AgendaSessionTicketResponse,
    @SerializedName("reservation_token") val reservationToken: String
)
