/*
 * Input value holding the id of the channel whose loaded state is queried.
 */
package app.feed.request

data class IsBralaVoChannelDataLoadedDomainBody(
    val channelId: Int,
)
