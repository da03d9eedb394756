/*
 * Identifies a booking day by id, with its date kept as a string.
 */
package com.quaderel.data.rest.model.booking

import q8.b_2

data class BookingDayResponse(
    @field:b_2("id")
    val id: Int,
    @field:b_2("only_date")
    val onlyDate: String
)
