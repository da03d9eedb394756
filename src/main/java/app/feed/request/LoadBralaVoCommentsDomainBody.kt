/*
 * Input locating one thread's comments, with a timestamp that may be null.
 */
package app.feed.request

data class LoadBralaVoCommentsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
    val timestamp: Long?,
)
