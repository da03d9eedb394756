/*
 * Holds one notification as an immutable record. Read time, target type and id, and event display
 * data may be null, and every other field is required.
 */
package app.data.notifications

import app.database.event.EventDisplayData

data class NotificationDB(
    val id: Int,
    val readAt: Long?,
    val type: String,
    val subtype: String,
    val targetType: String?,
    val targetId: Int?,
    val deepLink: String,
    val iconUrl: String,
    val title: String,
    val message: String,
    val createdAtTimestamp: Long,
    val eventDisplayData: EventDisplayData?
)
