package bannerdomain

import com.quaderel.domain.attachment.AttachmentDomainModel

/**
 * A sponsor banner of an event. A tap opens redirectUrl (read by the screens as url), or the
 * component targetComponentId when one is set.
 */
data class BannerDomainModel(
    @JvmField val id: Int,
    @JvmField val componentId: Int,
    @JvmField val eventId: Int,
    @JvmField val targetComponentId: Int?,
    @JvmField val order: Int,
    @JvmField val title: String,
    @JvmField val placement: BannerPlacement,
    @JvmField val image: AttachmentDomainModel,
    @JvmField val redirectUrl: String
) {
    @JvmField
    val url: String = redirectUrl
}
