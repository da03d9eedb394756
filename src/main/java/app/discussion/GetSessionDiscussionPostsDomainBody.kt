/*
 * Request for a session's posts by event, component and session ids, with a PostLikeAction sort
 * type.
 */
package app.discussion

import session.discussion.PostLikeAction

data class GetSessionDiscussionPostsDomainBody(
        val eventId: Int,
        val componentId: Int,
        val sessionId: Int,
        val sortType: PostLikeAction
)
