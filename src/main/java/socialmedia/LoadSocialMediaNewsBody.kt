package socialmedia

/**
 * Names a social-media news component of an event; [timestamp] is the time of the last news
 * already shown, null for the first page. Loading the component's channels takes the same body.
 */
data class LoadSocialMediaNewsBody(
    val eventId: Int,
    val componentId: Int,
    val timestamp: Long? = null
)

typealias LoadSocialMediaChannelsDomainBody = LoadSocialMediaNewsBody
