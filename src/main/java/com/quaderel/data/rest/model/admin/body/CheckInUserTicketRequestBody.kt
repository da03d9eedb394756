/*
 * Request body with one ticket reservation uuid, marked with b_2 and the key
 * ticket_reservation_uuid.
 */
package com.quaderel.data.rest.model.admin.body

import q8.b_2

data class CheckInUserTicketRequestBody(
    @b_2("ticket_reservation_uuid")
    val ticketReservationUuid: String
)
