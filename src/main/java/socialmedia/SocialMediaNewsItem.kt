package socialmedia

import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.socialmedia.SocialMediaNewsType

/**
 * One news item of a social-media news component, as the news list shows it: published at
 * [timestamp] (millis) in the channel [channelTitle]; [link] opens the original, [image] may be
 * absent.
 */
data class SocialMediaNewsItem(
    val id: Int,
    val channelTitle: String,
    val title: String,
    val description: String,
    val type: SocialMediaNewsType,
    val timestamp: Long,
    val link: String?,
    val likesCount: Int,
    val image: AttachmentDomainModel?
)
