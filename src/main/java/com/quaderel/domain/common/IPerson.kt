package com.quaderel.domain.common

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import java.io.Serializable

/**
 * A person the screens show: a user, a speaker, an exhibitor's or a partner's contact person.
 * It is passed as a navigation argument, so it is Serializable. An implementation sets the VIP
 * mark under either name, vip or isVip; each one reads the other when not set.
 */
interface IPerson : Serializable {
    val id: String
    val firstName: String
    val lastName: String
    val position: String?
    val company: String?
    val avatarAttachment: AttachmentDomainModel?
    val country: String?
    val email: String?
    val tags: List<ProfileTagDomainModel>?
    val biography: String?
    val phoneNumber: String?
    val facebookProfile: String?
    val twitterProfile: String?
    val linkedInProfile: String?
    val youtubeProfile: String?
    val instagramProfile: String?
    val isVip: Boolean get() = vip
    val vip: Boolean get() = isVip

    /** The list sections go by the last name. */
    fun sortName(): String = lastName
}
