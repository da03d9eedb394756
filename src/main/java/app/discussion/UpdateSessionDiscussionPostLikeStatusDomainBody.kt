/*
 * New like state of one post, addressed by event, component, session and post ids.
 */
package app.discussion

data class UpdateSessionDiscussionPostLikeStatusDomainBody(
        val eventId: Int,
        val componentId: Int,
        val sessionId: Int,
        val postId: Int,
        val isLiked: Boolean
)
