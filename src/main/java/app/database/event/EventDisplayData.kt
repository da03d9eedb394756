package app.database.event

import app.storage2.AttachmentDB

/**
 * What a ticket keeps of its event (the event_ columns of a reservation), so that it still shows
 * when the event itself is gone.
 */
data class EventDisplayData(
    val id: Int,
    val appId: Int,
    val placeAddress: String,
    val title: String,
    val startDate: String,
    val endDate: String,
    val logoAttachment: AttachmentDB?,
    val timezone: String,
    val entranceWithTicket: Boolean
)
