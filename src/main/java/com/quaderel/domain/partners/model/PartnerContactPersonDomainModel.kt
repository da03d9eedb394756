/*
 * Describes a partner's contact person as an IPerson, so code written against IPerson handles it
 * like any other person.
 */
package com.quaderel.domain.partners.model

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

/**
 * Only id, firstName, lastName, email, avatarAttachment, biography and phoneNumber must be passed;
 * every other field defaults to null, except vip, which defaults to false.
 */
data class PartnerContactPersonDomainModel(
    override val id: String,
    override val firstName: String,
    override val lastName: String,
    override val email: String?,
    override val avatarAttachment: AttachmentDomainModel?,
    override val position: String? = null,
    override val company: String? = null,
    override val tags: List<ProfileTagDomainModel>? = null,
    override val biography: String?,
    override val phoneNumber: String?,
    override val facebookProfile: String? = null,
    override val twitterProfile: String? = null,
    override val linkedInProfile: String? = null,
    override val youtubeProfile: String? = null,
    override val instagramProfile: String? = null,
    override val vip: Boolean = false,
    override val country: String? = null
) : IPerson {
    /**
     * isVip reads vip on each call, so the two always agree.
     */
    override val isVip: Boolean get() = vip
}
