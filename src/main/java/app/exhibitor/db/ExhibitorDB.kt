/*
 * Room entity for one row of the "bravano" table. The two nullable AttachmentDB values are
 * flattened into columns of this same table, one set named with the "picture_attachment__" prefix
 * and one with "vip_picture_attachment__", so their fields can share one row without name clashes.
 * tags has no column annotation, so its column takes the field's name. tags is also the only var;
 * every other property is read-only.
 */
package app.exhibitor.db

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import app.storage2.AttachmentDB
import app.storage2.TagDB

/**
 * id alone is the primary key, so two rows with the same id but different uuid still collide.
 */
@Entity(
    tableName = "bravano",
    primaryKeys = ["id"]
)
/**
 * On read, Room sets an embedded attachment to null only when every one of its prefixed columns is
 * null.
 */
data class ExhibitorDB (
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "uuid")
    val uuid: String,
    @ColumnInfo(name = "event_component_id")
    val eventComponentId: Int,
    @ColumnInfo(name = "vip")
    val vip: Boolean,
    @ColumnInfo(name = "order")
    val order: Int,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "subname")
    val subname: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "for_logged_contact")
    val forLoggedContact: Boolean,
    @ColumnInfo(name = "phone")
    val phone: String,
    @ColumnInfo(name = "email")
    val email: String,
    @ColumnInfo(name = "www")
    val www: String,
    @ColumnInfo(name = "for_logged_social_media")
    val forLoggedSocialMedia: Boolean,
    @ColumnInfo(name = "facebook_profile")
    val facebookProfile: String?,
    @ColumnInfo(name = "twitter_profile")
    val twitterProfile: String?,
    @ColumnInfo(name = "google_profile")
    val googleProfile: String?,
    @ColumnInfo(name = "linked_profile")
    val linkedProfile: String?,
    @ColumnInfo(name = "youtube_profile")
    val youtubeProfile: String?,
    @ColumnInfo(name = "instagram_profile")
    val instagramProfile: String?,
    @ColumnInfo(name = "picture_attachment")
    @Embedded(prefix = "picture_attachment__")
    val pictureAttachment: AttachmentDB?,
    @ColumnInfo(name = "vip_picture_attachment")
    @Embedded(prefix = "vip_picture_attachment__")
    val vipPictureAttachment: AttachmentDB?,
    var tags: List<TagDB>,
    @ColumnInfo(name = "video_call_url")
    val videoCallUrl: String?,
    @ColumnInfo(name = "promotion_video_url")
    val promotionVideoUrl: String?
)
