/*
 * Input locating one thread by its ids, with a new message and an optional attachment.
 */
package app.feed.request

data class EditBralaVoThreadDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
    val attachmentId: Int?,
    val message: String,
)
