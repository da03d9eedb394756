/*
 * Input value holding only the id of the channel to delete.
 */
package app.feed.request

data class DeleteBralaVoChannelDomainBody(
    val channelId: Int,
)
