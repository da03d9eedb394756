package com.quaderel.domain.user

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

/**
 * A user of the app. The profile details (contact fields, offers and needs, social profiles) are
 * set only where they are loaded; isCheckedIn only comes from a check-in list.
 */
data class UserDomainModel(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    val qrCode: String? = null,
    override val position: String? = null,
    override val company: String? = null,
    override val tags: List<ProfileTagDomainModel>? = null,
    val picture: AttachmentDomainModel? = null,
    val isCheckedIn: Boolean = false,
    val showContactDetails: Boolean? = null,
    val phone: String? = null,
    override val biography: String? = null,
    override val email: String? = null,
    override val country: String? = null,
    val whatIOffer: String? = null,
    val whatINeed: String? = null,
    override val facebookProfile: String? = null,
    override val twitterProfile: String? = null,
    override val linkedInProfile: String? = null,
    override val youtubeProfile: String? = null,
    override val instagramProfile: String? = null,
    val externalUuid: String? = null
) : IPerson {

    override val avatarAttachment: AttachmentDomainModel?
        get() = picture

    /** Whether a list row showing this user would show the same (the leader board's diff). */
    fun hasSameContent(other: UserDomainModel) = this == other

    val avatar: AttachmentDomainModel?
        get() = picture

    override val phoneNumber: String?
        get() = phone

    override val isVip: Boolean
        get() = false
}
