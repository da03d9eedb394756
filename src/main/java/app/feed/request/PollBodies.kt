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
