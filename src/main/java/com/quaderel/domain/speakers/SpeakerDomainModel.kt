/*
 * Holds one speaker's profile as an immutable value that implements IPerson, so code written
 * against IPerson can read the speaker's name, contact details, social profiles, avatar and tags.
 * Most properties override IPerson members, while speakerComponentId, uuid, description,
 * showContactDetails and order are specific to speakers.
 */
package com.quaderel.domain.speakers

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

data class SpeakerDomainModel(
    override val id: String,
    val speakerComponentId: Int,
    val uuid: String,
    override val firstName: String,
    override val lastName: String,
    override val position: String?,
    override val company: String?,
    override val avatarAttachment: AttachmentDomainModel?,
    override val vip: Boolean,
    val description: String?,
    override val country: String?,
    val showContactDetails: Boolean?,
    val order: Int,
    override val email: String?,
    override val tags: List<ProfileTagDomainModel>?,
    override val biography: String?,
    override val phoneNumber: String?,
    override val facebookProfile: String?,
    override val linkedInProfile: String?,
    override val twitterProfile: String?,
    override val youtubeProfile: String?,
    override val instagramProfile: String?
): IPerson {
    /**
     * isVip only mirrors the vip constructor flag, so the two always agree.
     */
    override val isVip: Boolean
        get() = vip
}
