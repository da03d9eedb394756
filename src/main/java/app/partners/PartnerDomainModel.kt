/*
 * Describes one partner: its category id and order, name and optional texts, contact details and
 * social profiles, each group with a boolean flag, and an optional picture.
 */
package app.partners

import com.quaderel.domain.attachment.AttachmentDomainModel

/**
 * Every text field except name may be null, and logoUrl is null whenever pictureAttachment is
 * null.
 */
data class PartnerDomainModel(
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
    val pictureAttachment: AttachmentDomainModel?
) {
    /** The logo as the partner lists show it (its picture's 200 px thumbnail). */
    val logoUrl: String? get() = pictureAttachment?.thumbnail200Url
}
