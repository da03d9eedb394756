package app.exhibitor

import map.InteractiveMapLocationDomainModel
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.bravano.model.ExhibitorTagDomainModel

/**
 * Data-class equality compares every field, including the four lists. Two bravano therefore
 * differ if any contact, tag, map location or attachment differs. The profile, picture and video
 * fields may be null, while phone, email and www never are.
 */
data class ExhibitorDomainModel(
    val id: Int,
    val uuid: String,
    val eventComponentId: Int,
    val vip: Boolean,
    val order: Int,
    val name: String,
    val subname: String,
    val description: String,
    val forLoggedContact: Boolean,
    val phone: String,
    val email: String,
    val www: String,
    val forLoggedSocialMedia: Boolean,
    val facebookProfile: String?,
    val twitterProfile: String?,
    val googleProfile: String?,
    val linkedProfile: String?,
    val youtubeProfile: String?,
    val instagramProfile: String?,
    val pictureAttachment: AttachmentDomainModel?,
    val vipPictureAttachment: AttachmentDomainModel?,
    val contactListItems: List<ExhibitorContactItem>,
    val tags: List<ExhibitorTagDomainModel>,
    val interactiveMapLocations: List<InteractiveMapLocationDomainModel>,
    val videoCallUrl: String?,
    val promotionVideoUrl: String?,
    val attachments: List<AttachmentDomainModel>
)
