package app.feed.request

/**
 * Bodies of app.repository3.PollRepository (the feed wall's repository): a thread of the feed
 * (CommentBody), one channel's threads loaded from the backend (PollOpenDomainBody) and a feed
 * component's channels loaded from the backend (PollLockedDomainBody).
 */
data class CommentBody(
    val eventId: Int,
    val componentId: Int,
    val threadId: Int
)

data class PollOpenDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int
)

data class PollLockedDomainBody(
    val eventId: Int,
    val componentId: Int
)

/** One channel's threads, as the feed wall's paged list shows them. */
data class PartnerDetailsDomainBody(
    val eventId: Int,
    val componentId: Int,
    val channelId: Int
)

/** The feed wall screen names the channel's threads request so. */
typealias BralaVoThreadsRequest = PartnerDetailsDomainBody
