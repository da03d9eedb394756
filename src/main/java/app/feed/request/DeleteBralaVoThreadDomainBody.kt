/*
 * Input value locating one thread by its event, component, channel and thread ids.
 */
package app.feed.request

data class DeleteBralaVoThreadDomainBody(
    val eventId: Int,
    val componentID: Int,
    val channelId: Int,
    val threadId: Int,
)
