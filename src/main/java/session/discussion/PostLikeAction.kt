package session.discussion

/**
 * Sealed with two objects, so a when over it needs no else branch. Unlike is code 1 and Like is
 * code 0, the sort ids that SessionDiscussionFragment maps.
 */
sealed class PostLikeAction(
    val code: Int,
) {
    object Unlike : PostLikeAction(code = 1)
    object Like : PostLikeAction(code = 0)
}
