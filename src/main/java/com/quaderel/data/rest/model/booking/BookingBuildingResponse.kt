/*
 * Describes a building by id and name, with exactly one nested room.
 */
package com.quaderel.data.rest.model.booking

import q8.b_2

data class BookingBuildingResponse(
    @field:b_2("id")
    val id: Int,
    @field:b_2("name")
    val name: String,
    @field:b_2("room")
    val room: BookingRoomResponse
)
