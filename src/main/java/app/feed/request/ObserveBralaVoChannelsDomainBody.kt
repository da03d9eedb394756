/*
 * Input value holding the id of the component whose channels are observed.
 */
package app.feed.request

data class ObserveBralaVoChannelsDomainBody(
    val componentId: Int,
)
