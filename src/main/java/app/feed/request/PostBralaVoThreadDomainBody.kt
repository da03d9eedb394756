/*
 * Carries a new thread's message, its ids and an attachmentId that may be null.
 */
package app.feed.request

data class PostBralaVoThreadDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val attachmentId: Int?,
    val message: String
)
