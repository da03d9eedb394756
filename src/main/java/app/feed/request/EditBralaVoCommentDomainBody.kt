/*
 * Input value locating one comment by its ids, plus the new message text.
 */
package app.feed.request

data class EditBralaVoCommentDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
    val commentId: Int,
    val message: String,
)
