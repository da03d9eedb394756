/*
 * Carries a comment's message plus the event, component, channel and thread ids.
 */
package app.feed.request

data class PostBralaVoCommentDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
    val message: String
)
