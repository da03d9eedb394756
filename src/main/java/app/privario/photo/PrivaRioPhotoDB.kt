package app.privario.photo

import app.storage2.AttachmentDB

/**
 * A row of photo_booth_photos: one photo of a photo booth component (eventId holds the
 * component's id), posted by userId.
 */
data class PrivaRioPhotoDB(
    val id: Int,
    val userId: String,
    val eventId: Int,
    val postedAtMillis: Long,
    val likesCount: Int,
    val attachment: AttachmentDB,
    val isLikedByMe: Boolean,
    val isReportedByMe: Boolean
)
