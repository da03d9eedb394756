/*
 * Immutable data class holding an exhibitor contact's identity, contact and social-profile fields,
 * exposed through the IPerson interface.
 */
package com.quaderel.domain.bravano.model

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

/**
 * Email, avatarAttachment, biography, phoneNumber and the Facebook, Twitter and LinkedIn profiles
 * have no defaults, so callers must pass them explicitly, even as null. The other optional fields
 * default to null, and vip defaults to false.
 */
data class ExhibitorContactPersonDomainModel(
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
    override val vip: Boolean = false,
    override val facebookProfile: String?,
    override val twitterProfile: String?,
    override val linkedInProfile: String?,
    override val youtubeProfile: String? = null,
    override val instagramProfile: String? = null,
    override val country: String? = null
) : IPerson
