/*
 * One partner row, tied to a category by partnersCategoryId and sorted by order. Besides ids,
 * order, name and the two forLogged flags, every contact, social profile and picture field may be
 * null.
 */
package partners.db

import app.storage2.AttachmentDB

data class PartnerDB(
    val id: Int,
    val partnersCategoryId: Int,
    val order: Int,
    val name: String,
    val subname: String?,
    val description: String?,
    val forLoggedContact: Boolean,
    val phone: String?,
    val email: String?,
    val www: String?,
    val forLoggedSocialMedia: Boolean,
    val facebookProfile: String?,
    val twitterProfile: String?,
    val googleProfile: String?,
    val linkedProfile: String?,
    val youtubeProfile: String?,
    val instagramProfile: String?,
    val pictureAttachment: AttachmentDB?
)
