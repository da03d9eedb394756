/*
 * A stored bookable meeting session: a component's start and end on one day, with its period,
 * title, order and places.
 */
package app.pelravan.entity

import app.storage2.TagDB
import eventdb.DayDB

data class PelraVanMeetingSessionDB(
    val id: Int,
    val componentId: Int,
    val startTime: Long,
    val endTime: Long,
    val timePeriod: Long,
    val title: String,
    val order: Int,
    val places: List<TagDB>,
    val day: DayDB
)
