/*
 * Input locating one channel's threads, with a timestamp that may be null.
 */
package app.feed.request

data class LoadBralaVoThreadsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int,
    val timestamp: Long?,
)
