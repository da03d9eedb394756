/*
 * Carries one thread's event, component, channel and thread ids with an isLiked flag.
 */
package app.feed.request

data class UpdateBralaVoThreadLikeStatusDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
    val isLiked: Boolean
)
