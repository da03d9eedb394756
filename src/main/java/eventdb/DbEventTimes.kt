package eventdb

import app.storage2.AttachmentDB

/**
 * A row of the `events` table: the event with its dates as millis (startDateTimestamp,
 * endDateTimestamp), its place (lat, lon), its profiles and its colours; logo and banner are the
 * logo_ and banner_ columns.
 */
data class DbEventTimes(
    val id: Int,
    val title: String,
    val description: String,
    val placeAddress: String,
    val accessModeType: String,
    val accessCodeRequired: Boolean,
    val startDate: Long,
    val endDate: Long,
    val updatedAt: String,
    val formattedDate: String,
    val entranceWithTicket: Boolean,
    val hasUserTags: Boolean,
    val logo: AttachmentDB?,
    val banner: AttachmentDB?,
    val latitude: Double,
    val longitude: Double,
    val qrCode: String,
    val timezone: String,
    val website: String?,
    val facebookProfile: String?,
    val twitterProfile: String?,
    val linkedInProfile: String?,
    val instagramProfile: String?,
    val youtubeProfile: String?,
    val mainColor: String,
    val mainTextColor: String,
    val menuItemTextColor: String,
    val selectedMenuItemTextColor: String,
    val selectedMenuItemBackgroundColor: String
)
