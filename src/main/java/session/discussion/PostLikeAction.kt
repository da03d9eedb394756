package session.discussion

/**
 * Sealed with two objects, so a when over it needs no else branch. Unlike is code 0 and Like is
 * code 1.
 */
sealed class PostLikeAction(
    val code: Int,
) {
    object Unlike : PostLikeAction(code = 0)
    object Like : PostLikeAction(code = 1)
}
