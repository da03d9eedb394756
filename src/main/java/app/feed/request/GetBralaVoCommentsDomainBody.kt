package app.feed.request

/**
 * Same fields as GetBralaVoThreadDomainBody; only the type tells them apart.
 */
data class GetBralaVoCommentsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
)
