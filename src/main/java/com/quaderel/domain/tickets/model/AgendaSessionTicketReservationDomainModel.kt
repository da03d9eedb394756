package com.quaderel.domain.tickets.model

import com.quaderel.domain.agenda.AgendaSessionDisplayDataDomainModel
import com.quaderel.domain.event.model.EventDisplayDataDomainModel
import java.io.Serializable

/** A ticket the user holds for an agenda session; reservationToken is what the QR code shows. */
data class AgendaSessionTicketReservationDomainModel(
    val id: Int,
    val reservationToken: String,
    val ticketName: String,
    val agendaSessionDisplayData: AgendaSessionDisplayDataDomainModel,
    val eventDisplayData: EventDisplayDataDomainModel
) : Serializable
