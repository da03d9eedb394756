/*
 * Wraps a list of event ids under the b_2 name event_ids.
 */
package com.quaderel.data.rest.model.attendees

import q8.b_2

data class AttendEventsRequestBody(
    @b_2("event_ids") val eventIds: List<Int>
)
