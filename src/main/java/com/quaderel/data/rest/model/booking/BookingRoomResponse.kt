/*
 * Identifies a room inside a booking building by id and name.
 */
package com.quaderel.data.rest.model.booking

import q8.b_2

data class BookingRoomResponse(
    @field:b_2("id")
    val id: Int,
    @field:b_2("name")
    val name: String
)
