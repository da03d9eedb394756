package com.quaderel.domain.tickets.model

import com.quaderel.domain.event.model.EventDisplayDataDomainModel
import java.io.Serializable

/** An entrance ticket the user holds for an event; reservationToken is what the QR code shows. */
data class EventTicketReservationDomainModel(
    val id: Int,
    val reservationToken: String,
    val ticketName: String,
    val eventDisplayData: EventDisplayDataDomainModel
) : Serializable
