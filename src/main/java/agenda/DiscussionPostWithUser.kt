package agenda

import userstore.UserDB

/**
 * A discussion post with its author (null when the author is not stored).
 */
data class DiscussionPostWithUser(
    val post: DiscussionPost,
    val user: UserDB?
)
