/*
 * Input value locating one thread by its event, component, channel and thread ids.
 */
package app.feed.request

data class GetBralaVoThreadDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val threadId: Int,
)
