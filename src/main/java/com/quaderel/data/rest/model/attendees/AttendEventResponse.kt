/*
 * Pairs an event id with a status string; eventId carries the b_2 name id.
 */
package com.quaderel.data.rest.model.attendees

import q8.b_2

data class AttendEventResponse(
    @b_2("id") val eventId: Int,
    @b_2("status") val status: String,
)
