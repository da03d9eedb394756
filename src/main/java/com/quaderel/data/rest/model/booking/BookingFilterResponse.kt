/*
 * Identifies a booking filter by its id and name.
 */
package com.quaderel.data.rest.model.booking

import q8.b_2

data class BookingFilterResponse(
    @field:b_2("id")
    val id: Int,
    @field:b_2("name")
    val name: String
)
