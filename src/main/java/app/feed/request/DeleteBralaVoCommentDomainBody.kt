/*
 * Input value locating one comment by its event, component, channel, thread and comment ids.
 */
package app.feed.request

data class DeleteBralaVoCommentDomainBody(
    val eventId: Int,
    val componentID: Int,
    val channelId: Int,
    val threadId: Int,
    val commentId: Int,
)
